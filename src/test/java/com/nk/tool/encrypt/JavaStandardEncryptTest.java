/*
 * Checks the factory's encryption tool. Output is signed byte values joined by commas, their count
 * is a multiple of 8, and it changes when the input changes. It decrypts back to the input and
 * follows a key taken from a system property. Input that is not its own bytes raises
 * EncryptException.
 */
package com.nk.tool.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.common.ToolsConstant;
import com.nk.tool.exception.EncryptException;

import org.junit.Test;

public class JavaStandardEncryptTest {

	private final EncryptTool tool = NKToolFactoryHelp.getFactoryInstance().getEncryptTool();

	@Test
	public void encryptsToCommaSeparatedBytesAndBack() {
		String encrypted = tool.encrypt("secret 密码");
		assertTrue(encrypted, encrypted.matches("-?\\d{1,3}(,-?\\d{1,3})*"));
		// Eight values per block means the value count is always a whole number of 8-byte blocks.
		assertEquals(0, encrypted.split(",").length % 8);
		assertNotEquals(encrypted, tool.encrypt("secret 密码!"));
		assertEquals("secret 密码", tool.decrypt(encrypted));
	}

	@Test
	public void keyComesFromTheSetting() {
		String byDefault = tool.encrypt("secret");
		System.setProperty("com.nk.tool.encrypt.key", "another key");
		try {
			String byOwnKey = tool.encrypt("secret");
			assertNotEquals(byDefault, byOwnKey);
			assertEquals("secret", tool.decrypt(byOwnKey));
		} finally {
			System.clearProperty("com.nk.tool.encrypt.key");
		}
		// After clearing, the text made under the default key decrypts again, so the key setting
		// is consulted per call.
		assertEquals("secret", tool.decrypt(byDefault));
	}

	@Test
	public void decryptRejectsWhatIsNotItsBytes() {
		// Non-numeric text and three values that make no whole block must both fail with the
		// encrypt error code.
		for (String bad : new String[] { "abc", "1,2,3" }) {
			try {
				tool.decrypt(bad);
				throw new AssertionError(bad);
			} catch (EncryptException e) {
				assertEquals(ToolsConstant.CD_EXP_ENCRYPT, e.code);
			}
		}
	}
}
