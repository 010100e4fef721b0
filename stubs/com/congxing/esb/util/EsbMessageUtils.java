// Stand-in for the ESB message library com.congxing.esb, which no package registry serves.
package com.congxing.esb.util;

import com.congxing.esb.ws.api.dto.DataBlock;
import com.congxing.esb.ws.api.dto.DataSet;
import com.congxing.esb.ws.api.dto.ResponseMsgBean;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class EsbMessageUtils {
	/**
	 * Parses <Message><HeaderResp/><DataSet><DataBlock><Row><Name>v</Name></Row></DataBlock></DataSet></Message>.
	 * When encrypted, the DataSet's text is its DataBlock elements in DES/ECB/PKCS5Padding under key, in Base64.
	 */
	public static ResponseMsgBean respMessageParse(String xml, boolean encrypted,
			String key, boolean unused) throws Exception {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Node dataSet = builder.parse(new InputSource(new StringReader(xml)))
				.getElementsByTagName("DataSet").item(0);
		if (dataSet == null) {
			throw new Exception("no DataSet in the message");
		}
		if (encrypted) {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
			String content = new String(cipher.doFinal(Base64.getDecoder().decode(
					dataSet.getTextContent().trim())), StandardCharsets.UTF_8);
			dataSet = builder.parse(new InputSource(new StringReader(
					"<DataSet>" + content + "</DataSet>"))).getDocumentElement();
		}
		List<DataBlock> blocks = new ArrayList<DataBlock>();
		for (Element block : children(dataSet)) {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Element row : children(block)) {
				Map<String, String> fields = new LinkedHashMap<String, String>();
				for (Element field : children(row)) {
					fields.put(field.getTagName(), field.getTextContent());
				}
				rows.add(fields);
			}
			blocks.add(new DataBlock(rows));
		}
		return new ResponseMsgBean(new DataSet(blocks));
	}

	private static List<Element> children(Node parent) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				list.add((Element) n);
			}
		}
		return list;
	}
}
