/*
 * Exercises the static file helpers inside a temporary folder. It covers copy and move with and
 * without overwrite, recursive copy and delete, and zipping, unzipping and extraction, including
 * refusal of entries that would escape the target. It also covers creating, renaming, finding
 * files by part of their name, reader and writer access, and fixed-width padding.
 */
package com.nk.tool.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nk.tool.exception.FileException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOperationProxyTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Backslashes become slashes so paths joined with / below stay consistent on Windows as well.
	 */
	private String root() {
		return tmp.getRoot().getPath().replace('\\', '/');
	}

	private File write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		// Creates missing parent folders so nested names such as work/src/sub/b.txt can be written
		// in one call.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void copyAndMoveHonourOverwrite() throws Exception {
		String from = write("a.txt", "A").getPath();
		String to = root() + "/new/dir/b.txt";
		// The target's folders do not exist yet, so this also expects copy to create them.
		assertTrue(FileOperationProxy.copy(from, to));
		assertEquals("A", read(to));

		String other = write("c.txt", "C").getPath();
		// With overwrite off and the target present, copy returns false and leaves the old
		// content; the two-argument form overwrites.
		assertFalse(FileOperationProxy.copy(other, to, false));
		assertEquals("A", read(to));
		assertTrue(FileOperationProxy.copy(other, to));
		assertEquals("C", read(to));

		// Move follows the same overwrite rule, and only a successful move removes the source.
		assertFalse(FileOperationProxy.move(from, to, false));
		assertTrue(new File(from).exists());
		assertTrue(FileOperationProxy.move(from, to));
		assertFalse(new File(from).exists());
		assertEquals("A", read(to));
	}

	@Test
	public void missingSourceGivesFileException() {
		String missing = root() + "/missing.txt";
		try {
			FileOperationProxy.copy(missing, root() + "/x.txt");
			throw new AssertionError("copy");
		} catch (FileException e) {
		}
		try {
			FileOperationProxy.move(missing, root() + "/x.txt");
			throw new AssertionError("move");
		} catch (FileException e) {
		}
		try {
			FileOperationProxy.unzip(missing, root());
			throw new AssertionError("unzip");
		} catch (FileException e) {
		}
		try {
			// getFile takes a file name and a folder path ending in a slash, joined as given.
			FileOperationProxy.getFile("missing.txt", root() + "/");
			throw new AssertionError("getFile");
		} catch (FileException e) {
		}
	}

	@Test
	public void xcopyAndDeleteDirectories() throws Exception {
		write("work/src/a.txt", "A");
		write("work/src/sub/b.txt", "B");
		String from = root() + "/work/src";

		FileOperationProxy.xcopy(from, root() + "/copy");
		assertEquals("B", read(root() + "/copy/sub/b.txt"));
		assertTrue(FileOperationProxy.delDirectory(root() + "/copy"));
		assertFalse(new File(root() + "/copy").exists());

		// The mirror variant recreates the named folder under the target, so src ends up at
		// mirror/src; its delete counterpart removes that subtree but keeps mirror itself.
		FileOperationProxy.xcopyWithSameDirStruct(from, root() + "/mirror", "src");
		assertEquals("A", read(root() + "/mirror/src/a.txt"));
		assertEquals("B", read(root() + "/mirror/src/sub/b.txt"));
		FileOperationProxy.delDirWithSameDirStruct(from, root() + "/mirror", "src");
		assertFalse(new File(root() + "/mirror/src").exists());
		assertTrue(new File(root() + "/mirror").exists());

		assertTrue(FileOperationProxy.delDirectory(new File(root() + "/work")));
		assertFalse(new File(from).exists());
	}

	@Test
	public void zipUnzipAndExtract() throws Exception {
		write("pack/a.txt", "A");
		write("pack/sub/b.txt", "B");
		String zip = root() + "/pack.zip";
		// The archive path comes first and the source folder second; entries keep the folder name,
		// so they unpack under pack/.
		FileOperationProxy.zip(zip, root() + "/pack");

		FileOperationProxy.unzip(zip, root() + "/unzipped");
		assertEquals("A", read(root() + "/unzipped/pack/a.txt"));
		assertEquals("B", read(root() + "/unzipped/pack/sub/b.txt"));

		// Counting open descriptors before and after extraction shows whether the archive is
		// closed again.
		int open = openFiles();
		FileOperationProxy.extractFile(zip, root() + "/extracted");
		assertEquals("B", read(root() + "/extracted/pack/sub/b.txt"));
		assertEquals("the archive is closed", open, openFiles());
	}

	/**
	 * Reads the process's descriptor list from the Linux /proc filesystem; where that folder is
	 * absent, list returns null and the call throws.
	 */
	static int openFiles() {
		return new File("/proc/self/fd").list().length;
	}

	@Test
	public void entriesOutsideTheTargetAreRefused() throws Exception {
		String zip = root() + "/evil.zip";
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// A leading parent step would resolve one level above out, straight into the temporary
			// root.
			out.putNextEntry(new ZipEntry("../evil.txt"));
			out.write('x');
		}
		for (int i = 0; i < 2; i++) {
			try {
				if (i == 0) {
					FileOperationProxy.unzip(zip, root() + "/out");
				} else {
					FileOperationProxy.extractFile(zip, root() + "/out");
				}
				throw new AssertionError("entry written outside");
			} catch (FileException e) {
				// Both unzip and extractFile must throw and leave nothing written above the
				// target.
				assertFalse(new File(root() + "/evil.txt").exists());
			}
		}
	}

	@Test
	public void createRenameDeleteAndFind() throws Exception {
		assertTrue(FileOperationProxy.createDir(root() + "/d1/d2"));
		// Creating a folder or file that already exists returns false instead of throwing.
		assertFalse(FileOperationProxy.createDir(root() + "/d1/d2"));
		assertTrue(FileOperationProxy.createFile(root() + "/d1", "f.txt"));
		assertFalse(FileOperationProxy.createFile(root() + "/d1", "f.txt"));
		assertTrue(FileOperationProxy.exists(root() + "/d1/f.txt"));

		assertTrue(FileOperationProxy.rename(root() + "/d1/f.txt", root() + "/d1/report-2024.txt"));
		// Lookup returns the name of a file in the folder whose name holds the given text; for a
		// folder that does not exist it returns the text itself.
		assertEquals("report-2024.txt", FileOperationProxy.getRealFileName(root() + "/d1", "2024"));
		assertEquals("2024", FileOperationProxy.getRealFileName(root() + "/none", "2024"));

		BufferedWriter writer = FileOperationProxy.getFileWriter(root() + "/d1/report-2024.txt");
		writer.write("line one");
		writer.close();
		BufferedReader reader = FileOperationProxy.getFile("report-2024.txt", root() + "/d1/");
		assertEquals("line one", reader.readLine());
		reader.close();

		assertTrue(FileOperationProxy.deleteFile(root() + "/d1/report-2024.txt"));
		assertFalse(FileOperationProxy.deleteFile(root() + "/d1/report-2024.txt"));

		// getLocalPath is expected to name an existing regular file.
		assertTrue(new File(new FileOperation().getLocalPath()).isFile());
	}

	@Test
	public void fillAndCompareStrings() {
		// fillString pads on the right with spaces up to the width, does not cut longer text and
		// treats null as empty; fillStringWith0 pads on the left with zeros instead.
		assertEquals("ab   ", FileOperationProxy.fillString(5, "ab"));
		assertEquals("abcdef", FileOperationProxy.fillString(3, "abcdef"));
		assertEquals("  ", FileOperationProxy.fillString(2, null));
		assertEquals("0007", FileOperationProxy.fillStringWith0(4, "7"));
		assertEquals("12345", FileOperationProxy.fillStringWith0(4, "12345"));
		// compare returns a negative, positive or zero result in comparator style.
		assertTrue(FileOperationProxy.compare("a", "d") < 0);
		assertTrue(FileOperationProxy.compare("d", "a") > 0);
		assertEquals(0, FileOperationProxy.compare("ad", "ad"));
	}
}
