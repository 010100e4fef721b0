/*
 * Checks that PropertiesGet.getKey fills slot 0 of the array it is given with the DES key.
 */
package com.jalnovia.openapi.encrypt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PropertiesGetTest {
	@Test
	public void getKeyReadsTheShippedKey() {
		String key[] = {""};
		PropertiesGet.getKey(key);
		assertEquals("YOUR_DES_KEY_2", key[0]);
	}
}
