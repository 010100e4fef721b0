package com.jalnovia.openapi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.congxing.esb.ws.api.dto.DataBlock;
import com.jalnovia.openapi.encrypt.DesUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;

public class OpenAPIUtilsTest {
	private static final String BLOCKS = "<DataBlock><Row><Id>1</Id><Name>张三</Name></Row>"
			+ "<Row><Id>2</Id><Name>李四</Name></Row></DataBlock><DataBlock><Row><Total>2</Total></Row></DataBlock>";

	private static void assertBlocks(List<DataBlock> blocks) {
		assertEquals(2, blocks.size());
		assertEquals("[{Id=1, Name=张三}, {Id=2, Name=李四}]", blocks.get(0).getRows().toString());
		assertEquals("[{Total=2}]", blocks.get(1).getRows().toString());
	}

	@Test
	public void getDataBlockReadsBlocksAndRows() throws Exception {
		assertBlocks(OpenAPIUtils.getDataBlock("<DataSet>" + BLOCKS + "</DataSet>"));
	}

	@Test
	public void getDataBlockDecryptsWithItsKeyAndRefusesAnother() throws Exception {
		String body = "<DataSet>" + DesUtils.encrypt(BLOCKS, "YOUR_DES_KEY_2") + "</DataSet>";
		assertBlocks(OpenAPIUtils.getDataBlock(body, "YOUR_DES_KEY_2"));
		assertThrows(Exception.class, () -> OpenAPIUtils.getDataBlock(body, "OTHER_DES_KEY"));
	}

	private static String request(String pageNum, String url) throws Exception {
		return OpenAPIUtils.requestHTTPMessage("s1", "20160607113106", "1.0", "com.jalnovia.openapitest",
				"xml", "p", "f", "user", "p w&=中", "src", "tok", "1", pageNum, url);
	}

	@Test
	public void requestHTTPMessageReturnsTheBodyOfStatus200Only() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String query[] = {""};
		server.createContext("/api", exchange -> {
			query[0] = exchange.getRequestURI().getRawQuery();
			byte[] body = "<DataSet/>".getBytes("UTF-8");
			exchange.sendResponseHeaders(query[0].endsWith("PageNum=1") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
			assertEquals("<DataSet/>", request("1", url));
			assertTrue(query[0], query[0].startsWith("Sign=s1&") && query[0].contains("&ReqMethod=com.jalnovia.openapitest&")
					&& query[0].contains("&PassWord=p+w%26%3D%E4%B8%AD&"));
			assertNull(request("2", url));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void checkUnicodeStringTurnsControlAndNonCharactersToNewline() {
		assertEquals("\n\t\r\na 中\n\ufffd\n\n",
				new String(OpenAPIUtils.CheckUnicodeString("\u0001\t\r\na 中\u001f\ufffd\ufffe\uffff".toCharArray())));
	}
}
