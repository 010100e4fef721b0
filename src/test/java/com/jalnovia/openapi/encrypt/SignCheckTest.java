/*
 * Exercises SignCheck: a sign from getSigh for a time, method and key passes check, while a sign
 * with one character changed, a sign for another time, or null fails; it also pins MD5 outputs for
 * known input.
 */
package com.jalnovia.openapi.encrypt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignCheckTest {
	private static final String KEY = "YOUR_DES_KEY_2";
	private static final String TIME = "20160607113106";

	/**
	 * SignCheck.check reports through SignRs[0], where these tests expect "0" for a match and "1"
	 * for a mismatch.
	 */
	private static String check(String sign, String reqTime) {
		String SignRs[] = {""};
		SignCheck.check(sign, reqTime, "com.jalnovia.openapitest", KEY, SignRs);
		return SignRs[0];
	}

	@Test
	public void signFromGetSighPassesCheckAndOtherSignsFail() {
		String sign = SignCheck.getSigh(TIME, "com.jalnovia.openapitest", KEY);
		assertEquals("0", check(sign, TIME));
		// Keeps the first 31 characters and swaps only the last one, so the result always differs
		// from the real sign.
		assertEquals("1", check(sign.substring(0, 31) + (sign.endsWith("0") ? "1" : "0"), TIME));
		// A time one second later yields another sign, which check against TIME must reject.
		assertEquals("1", check(SignCheck.getSigh("20160607113107", "com.jalnovia.openapitest", KEY), TIME));
		assertEquals("1", check(null, TIME));
	}

	@Test
	public void methodDotsAndLetterOrderDoNotChangeTheSign() {
		// The method with its dots removed and its letters reversed must give the same sign for
		// this time and key.
		assertEquals(SignCheck.getSigh(TIME, "com.jalnovia.openapitest", KEY),
				SignCheck.getSigh(TIME, "tsetipanepoaivonlajmoc", KEY));
	}

	@Test
	public void md5OfKnownText() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
		assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5.GetMD5Code("a"));
	}
}
