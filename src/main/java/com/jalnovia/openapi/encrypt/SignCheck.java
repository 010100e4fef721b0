/*
 * Builds and checks request signatures. Dots are removed from the method name and its characters
 * are sorted. The request time is appended, the result is DES-encrypted with the key, and then
 * MD5-hashed. check compares that hash with a given sign and writes "0" for a match or "1"
 * otherwise into SignRs[0]. getSigh returns the hash itself, and main prints sample runs.
 */
package com.jalnovia.openapi.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public class SignCheck {
	public static void main(String[] args) {
		String str1 = DesUtils.encrypt("aacddfgiimnoops20160305","YOUR_DES_KEY_1");
		char [] ca = str1.toCharArray();
		System.out.println(str1);
		Arrays.sort(ca);
		String str2 = Arrays.toString(ca);
		System.out.println(str2);
		String str3 = "";
		for(char cc:ca){
			str3 +=cc;
		}
		System.out.println(str3);
		
		String strdot = "jalnovia.com.gdpd";
		String strdot2 = strdot.replace(".", "");
		System.out.println(strdot2);
		System.out.println(MD5.GetMD5Code("EERR34").toUpperCase());
		
		System.out.println("MD5=============");
		
		String SignRs[] = {"33"};
		check("4cd954c45a4a0dc8fc37367fec6299b7","20140401113106","com.jalnovia.test312","YOUR_DES_KEY_2",SignRs);
		System.out.println("===获取签名=====");
		System.out.println(getSigh("20160607113106","com.jalnovia.openapitest","YOUR_DES_KEY_2"));
	}

	public static void check(String Sign ,String ReqTime,String ReqMethod,String Key,String SignRs[]){
		// For example, "a.cb" loses its dot to become "acb" and sorts to "abc", so names with the
		// same letters in any order sign identically.
		ReqMethod = ReqMethod.replace(".", "");
		char[] ctmp = ReqMethod.toCharArray();
		Arrays.sort(ctmp);
		String ReqMethodSort = "";
		for(char cc:ctmp){
			ReqMethodSort +=cc;
		}
		System.out.println(ReqMethodSort+ReqTime);
		String desStr = DesUtils.encrypt(ReqMethodSort+ReqTime, Key);//des密钥加解密
		System.out.println(desStr);
		String md5Rs = MD5.GetMD5Code(desStr);//md5加密
		System.out.println(md5Rs);
		//check 
		if(Sign != null && MessageDigest.isEqual(md5Rs.getBytes(StandardCharsets.UTF_8), Sign.getBytes(StandardCharsets.UTF_8))){
			// Reached only when Sign is non-null and byte-equal in UTF-8 to the hash, so letter
			// case must match exactly.
			SignRs[0] = "0";
		}else{
			SignRs[0] = "1";
		}
		System.out.println(SignRs[0]);
	}
	
	public static String  getSigh(String ReqTime,String ReqMethod,String Key){
		ReqMethod = ReqMethod.replace(".", "");
		char[] ctmp = ReqMethod.toCharArray();
		Arrays.sort(ctmp);
		String ReqMethodSort = "";
		for(char cc:ctmp){
			ReqMethodSort +=cc;
		}
		String desStr = DesUtils.encrypt(ReqMethodSort+ReqTime, Key);//des密钥加解密
		String md5Rs = MD5.GetMD5Code(desStr);//md5加密
		return  md5Rs;
	}
}
