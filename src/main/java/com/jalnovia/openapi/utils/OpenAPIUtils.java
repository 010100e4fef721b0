/*
 * Sends a query to a web interface as one GET request and parses XML reply fragments into data
 * blocks. requestHTTPMessage puts thirteen URL-encoded query parameters on the url and returns the
 * UTF-8 body only on HTTP 200. Both getDataBlock forms wrap the fragment in a fixed success header
 * and pass it to EsbMessageUtils. The two-argument form sets the second flag to true and passes
 * its key. CheckUnicodeString rewrites unwanted characters in place.
 */
package com.jalnovia.openapi.utils;

import com.congxing.esb.util.EsbMessageUtils;
import com.congxing.esb.ws.api.dto.DataBlock;
import com.congxing.esb.ws.api.dto.ResponseMsgBean;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class OpenAPIUtils {


	/**
	 * 访问WEB接口请求数据
	 * @param Sign
	 * @param ReqTime
	 * @param ReqVersion
	 * @param Method
	 * @param MesFormat
	 * @param ReqParams
	 * @param RespFields
	 * @param User
	 * @param Password
	 * @param ReqSource
	 * @param TokenCode
	 * @param PageCode
	 * @param PageNum
	 * @param url
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String requestHTTPMessage(String Sign, String ReqTime,
			String ReqVersion, String Method, String MesFormat,
			String ReqParams, String RespFields, String User, String Password,
			String ReqSource, String TokenCode, String PageCode,
			String PageNum, String url) throws ClientProtocolException,
			IOException {
		// printed copy of the request URL, with the password masked
		String httpurl = url + "?Sign=" + Sign + "&ReqTime=" + ReqTime
				+ "&ReqVersion=" + ReqVersion + "&ReqMethod=" + Method
				+ "&MesFormat=" + MesFormat + "&RespParams=" + ReqParams
				+ "&RespFields=" + RespFields + "&User=" + User
				+ "&PassWord=" + "******" + "&ReqSource=" + ReqSource
				+ "&TokenCode=" + TokenCode + "&PageCode=" + PageCode
				+ "&PageNum=" + PageNum;
		System.out.println(httpurl);
		// Each value goes through encode, and String.valueOf turns a null argument into the text
		// "null", so absent values are sent as that word rather than left out.
		HttpGet get = new HttpGet(url + "?Sign=" + encode(Sign) + "&ReqTime="
				+ encode(ReqTime) + "&ReqVersion=" + encode(ReqVersion) + "&ReqMethod="
				+ encode(Method) + "&MesFormat=" + encode(MesFormat) + "&RespParams="
				+ encode(ReqParams) + "&RespFields=" + encode(RespFields) + "&User=" + encode(User)
				+ "&PassWord=" + encode(Password) + "&ReqSource=" + encode(ReqSource)
				+ "&TokenCode=" + encode(TokenCode) + "&PageCode=" + encode(PageCode)
				+ "&PageNum=" + encode(PageNum));

		HttpClient httpclient = new DefaultHttpClient();
		try {
			get.addHeader("ACCEPT", "application/xml");
			HttpResponse response = httpclient.execute(get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(),
						"UTF-8");
			}
			// Any status other than 200 gives null instead of an exception, so callers need a null
			// check.
			return null;
		} finally {
			// The finally block runs after the body has been read into a string, and also when
			// execute throws, so connections are released on every path.
			httpclient.getConnectionManager().shutdown();
		}
	}

	private static String encode(String value) throws IOException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	/**
	 * Replaces with '\n' each char above 65533, which means 0xFFFE and 0xFFFF. It does the same to
	 * each char below space other than tab, newline and carriage return. For example, {'a', 0x01,
	 * '\t'} becomes {'a', '\n', '\t'}.
	 */
	public static char[] CheckUnicodeString(char[] value) {
		for (int i = 0; i < value.length; i++) {
			if (value[i] > 65533) {
				value[i] = '\n';
			} else if ((value[i] < ' ')
					& (value[i] != '\t' & value[i] != '\n' & value[i] != '\r')) {
				value[i] = '\n';
			}
		}
		return value;
	}

	/**
	 *  获取返回报文中的数据块 
	 * @param respStr
	 * @return List<DataBlock> 数据块中包含多块数据块，如果只需要所有数据可使用第一个数据块 
	 * @throws Exception 
	 */
	public static List<DataBlock> getDataBlock(String respStr) throws Exception {
		// The fixed header reports result 0 and code success, so the parser always sees a
		// successful reply whatever respStr holds.
		respStr = "<Message><HeaderResp><RespResult>0"
				+ "</RespResult><RespTime>2016-03-31 17:23:46"
				+ "</RespTime><RespCode>success"
				+ "</RespCode><RespDesc>请求成功"
				+ "</RespDesc></HeaderResp>"+respStr+"</Message>";
		ResponseMsgBean bean = EsbMessageUtils.respMessageParse(respStr,
				false, "", false);
		return bean.getDataSet().getBlocks();
	}
	/**
	 * 获取返回报文中的数据块，需加密 
	 * @param respStr
	 * @return List<DataBlock> 数据块中包含多块数据块，如果只需要所有数据可使用第一个数据块 
	 * @throws Exception 
	 */
	public static List<DataBlock> getDataBlock(String respStr,String key)
			throws Exception {
		respStr  = "<Message><HeaderResp><RespResult>0"
				+ "</RespResult><RespTime>2016-03-31 17:23:46"
				+ "</RespTime><RespCode>success"
				+ "</RespCode><RespDesc>请求成功"
				+ "</RespDesc></HeaderResp>"+respStr+"</Message>";
		// The wrapping matches the one-argument form; only the second flag and the key differ.
		ResponseMsgBean bean = EsbMessageUtils.respMessageParse(respStr,
				true, key, false);
		return bean.getDataSet().getBlocks();
	}
	
	
}
