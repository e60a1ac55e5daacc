/*
 * Checks the zip tool from the factory: packing a directory at the default and at the
 * no-compression level, unpacking all entries, extracting only matching entries, and refusing
 * entries whose names lead outside the target. Files go under a temporary folder through the path,
 * write and read helpers.
 */
package com.nk.tool.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.common.ToolsConstant;
import com.nk.tool.exception.ZipException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaStandardZipTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final ZipTool zip = NKToolFactoryHelp.getFactoryInstance().getZipTool();

	private String path(String name) {
		return new File(tmp.getRoot(), name).getPath();
	}

	/**
	 * Creates missing parent folders first, so nested names such as src/sub/b.txt work.
	 */
	private void write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void packsUnpacksAndExtractsByPattern() throws Exception {
		// Two thousand repetitive lines compress well, so the stored archive must end up more than
		// 5000 bytes larger than the default one.
		StringBuilder big = new StringBuilder();
		for (int i = 0; i < 2000; i++) {
			big.append("line ").append(i % 10).append('\n');
		}
		write("src/a.txt", big.toString());
		write("src/sub/b.txt", "B");
		write("src/sub/c.log", "C");
		zip.parseToZip(path("src"), path("fast.zip"));
		zip.parseToZip(path("src"), path("stored.zip"), ToolsConstant.ZIP_LEVEL_NO_COMPERSSION);
		assertTrue(new File(path("stored.zip")).length() > new File(path("fast.zip")).length() + 5000);

		zip.fetchAll(path("fast.zip"), path("all"));
		assertEquals(big.toString(), read("all/a.txt"));
		assertEquals("B", read("all/sub/b.txt"));
		assertEquals("C", read("all/sub/c.log"));

		// Counts this process's open file descriptors through /proc, so the check needs a system
		// that has /proc/self/fd. An equal count afterwards means the archive was closed.
		int open = new File("/proc/self/fd").list().length;
		zip.fetchFromZip(path("stored.zip"), "b.txt", path("some"));
		assertEquals("the archive is closed", open, new File("/proc/self/fd").list().length);
		// Only b.txt matches, and it keeps its sub folder under the target.
		assertEquals("B", read("some/sub/b.txt"));
		assertFalse(new File(path("some/a.txt")).exists());
		assertFalse(new File(path("some/sub/c.log")).exists());
	}

	@Test
	public void entriesOutsideTheTargetGiveZipException() throws Exception {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(path("evil.zip")))) {
			// The entry name climbs one level above the target, up to the temporary root.
			out.putNextEntry(new ZipEntry("../evil.txt"));
			out.write('x');
		}
		// Both unpacking calls must refuse the entry with the zip error code and write nothing
		// above the target.
		for (int i = 0; i < 2; i++) {
			try {
				if (i == 0) {
					zip.fetchAll(path("evil.zip"), path("out"));
				} else {
					zip.fetchFromZip(path("evil.zip"), "evil", path("out"));
				}
				throw new AssertionError("entry written outside");
			} catch (ZipException e) {
				assertEquals(ToolsConstant.CD_EXP_ZIP, e.code);
				assertFalse(new File(path("evil.txt")).exists());
			}
		}
	}
}
