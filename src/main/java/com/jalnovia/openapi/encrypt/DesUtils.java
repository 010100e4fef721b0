/*
 * Encrypts text with single DES in ECB mode and returns Base64, the form the tests hand to
 * OpenAPIUtils.getDataBlock along with the same key.
 */
package com.jalnovia.openapi.encrypt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
	/**
	 * DES/ECB/PKCS5Padding加密，密钥取key的UTF-8字节的前8个
	 * @param data
	 * @param key
	 * @return Base64密文
	 */
	public static String encrypt(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			// A key shorter than 8 UTF-8 bytes makes DESKeySpec throw, and that, like a null key
			// or null data, ends in the IllegalArgumentException below.
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
			return Base64.getEncoder().encodeToString(
					cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalArgumentException("DES encrypt failed", e);
		}
	}
}
