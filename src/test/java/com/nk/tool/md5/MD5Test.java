/*
 * Checks digest text in both forms: given a type name, the result carries that name in braces in
 * front unless the last argument is false, and an unknown algorithm name gives MD5Exception.
 */
package com.nk.tool.md5;

import static org.junit.Assert.assertEquals;

import com.nk.tool.exception.MD5Exception;

import org.junit.Test;

public class MD5Test {

	private final MD5 md5 = MD5.getInstance();

	@Test
	public void digestsWithAndWithoutTypePrefix() {
		assertEquals("X04CY1muQyGdumbhnZBRoM==", md5.enCode("password"));
		assertEquals("{MD5}X04CY1muQyGdumbhnZBRoM==", md5.enCode(MD5.MD5, "password"));
		assertEquals("{SHA}W6fj7Bn6Zy0XqzBWpTtzM59bl3z=", md5.enCode(MD5.SHA, "password"));
		assertEquals("W6fj7Bn6Zy0XqzBWpTtzM59bl3z=", md5.enCode(MD5.SHA, "password", false));
	}

	@Test(expected = MD5Exception.class)
	public void unknownAlgorithmGivesMD5Exception() {
		md5.enCode("NO-SUCH-DIGEST", "password");
	}
}
