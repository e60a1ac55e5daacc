/*
 * Checks the factory's Base64 code manager in four ways. Bytes go to text and back. A file given
 * by path or as a File encodes to the same text. Text decodes back into a file named either way. A
 * missing path is reported as CodingException with the coding error code.
 */
package com.nk.tool.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.common.ToolsConstant;
import com.nk.tool.exception.CodingException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Base64CodeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final CodeManager code = NKToolFactoryHelp.getFactoryInstance().getCodeManager();

	@Test
	public void bytesToTextAndBack() {
		assertEquals("aGVsbG8gd29ybGQ=", code.encode2String("hello world".getBytes()));
		assertArrayEquals("hello world".getBytes(), code.decode2Byte("aGVsbG8gd29ybGQ="));
	}

	@Test
	public void filesToTextAndTextToFiles() throws Exception {
		// The cast wraps each index, so the 3000 bytes cycle through all 256 byte values; 3000 is
		// divisible by 3, so the text carries no padding.
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		File in = tmp.newFile("in.bin");
		Files.write(in.toPath(), data);
		String text = code.encode2String(in.getPath());
		assertEquals(text, code.encode2String(in));
		assertArrayEquals(data, code.decode2Byte(text));

		File byName = new File(tmp.getRoot(), "byName.bin");
		code.decode2File(text, byName.getPath());
		assertArrayEquals(data, Files.readAllBytes(byName.toPath()));
		File byFile = new File(tmp.getRoot(), "byFile.bin");
		code.decode2File(text, byFile);
		assertArrayEquals(data, Files.readAllBytes(byFile.toPath()));
	}

	@Test
	public void missingFilesGiveCodingException() {
		// The parent folder does not exist either, so reading and writing both fail.
		File missing = new File(tmp.getRoot(), "no/such.bin");
		Runnable[] calls = { () -> code.encode2String(missing.getPath()), () -> code.encode2String(missing),
				() -> code.decode2File("aGk=", missing.getPath()), () -> code.decode2File("aGk=", missing) };
		for (Runnable call : calls) {
			try {
				call.run();
				// AssertionError is not the caught type, so a call that wrongly succeeds fails the
				// test instead of being swallowed.
				throw new AssertionError("no CodingException");
			} catch (CodingException e) {
				assertEquals(ToolsConstant.CD_EXP_CODING, e.code);
			}
		}
	}
}
