/*
 * Hashes UTF-8 text with MD5 into fixed-width lowercase hex.
 */
package com.jalnovia.openapi.encrypt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	/**
	 * MD5摘要，32位小写十六进制
	 * @param str
	 * @return
	 */
	public static String GetMD5Code(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					str.getBytes(StandardCharsets.UTF_8));
			// Signum 1 reads the 16 digest bytes as a positive number, and %032x restores the
			// leading zeros BigInteger drops, so "a" keeps its leading 0 in 0cc175….
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
