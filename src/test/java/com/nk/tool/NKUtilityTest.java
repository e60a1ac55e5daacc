/*
 * Checks the id helpers, reading a whole file into bytes, and that a missing file surfaces as the
 * tools' own unchecked exception.
 */
package com.nk.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.nk.tool.exception.NKToolException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NKUtilityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	@SuppressWarnings("deprecation")
	public void idsHaveTheirForm() {
		// A UUID comes back as 32 lowercase hex digits with no dashes, and two calls give
		// different values.
		String uuid = NKUtility.getUUID();
		assertTrue(uuid, uuid.matches("[0-9a-f]{32}"));
		assertNotEquals(uuid, NKUtility.getUUID());
		// The unique id is a run of hex digits followed by exactly 16 decimal digits.
		String id = NKUtility.getUniqueID();
		assertTrue(id, id.matches("[0-9a-f]+\\d{16}"));
	}

	@Test
	public void readsAFile() throws Exception {
		File file = tmp.newFile("data.bin");
		byte[] data = "some bytes 数据".getBytes("UTF-8");
		Files.write(file.toPath(), data);
		assertArrayEquals(data, NKUtility.readFile(file.getPath()));
	}

	@Test(expected = NKToolException.class)
	public void missingFileGivesNKToolException() {
		NKUtility.readFile(new File(tmp.getRoot(), "missing.bin").getPath());
	}
}
