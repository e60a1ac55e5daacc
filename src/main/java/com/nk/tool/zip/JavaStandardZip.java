/*
 * Packs a directory tree into a zip archive and unpacks either all entries or only those whose
 * names contain a given substring, using Apache Ant's zip classes. Every extraction target goes
 * through resolveEntry, which rejects entry names that resolve outside the destination directory.
 * Packing recurses through the source tree and names entries relative to the source root with
 * forward slashes. I/O failures surface as ZipException carrying the original message.
 */
package com.nk.tool.zip;

import com.nk.tool.NKUtility;
import com.nk.tool.common.ToolsConstant;
import com.nk.tool.exception.ZipException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public class JavaStandardZip implements ZipTool {
	/**
	 * Single shared instance returned by getZipInstance; the private constructor prevents other
	 * code from creating more.
	 */
	public static ZipTool zip = new JavaStandardZip();

	public static ZipTool getZipInstance() {
		return zip;
	}

	private JavaStandardZip() {
	}

	@Override
	public void fetchAll(String zipFileName, String desDir) {
		byte[] buff = new byte[1024];
		File des = new File(desDir);
		if (!des.exists()) {
			des.mkdirs();
		}
		File zipFile = new File(zipFileName);
		ZipFile zip = null;
		InputStream in = null;
		FileOutputStream fout = null;
		try {
			zip = new ZipFile(zipFile);
			Enumeration allFile = zip.getEntries();
			while (allFile.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) allFile.nextElement();
				String fileName = entry.getName();
				if (entry.isDirectory()) {// 判断当前条目是否为目录
					File fDir = resolveEntry(desDir, fileName);
					fDir.mkdirs();
				} else {
					File tempFile = resolveEntry(desDir, fileName);
					in = zip.getInputStream(entry);
					// Parent folders come from the name's last slash: for "a/b/c.txt" pos is 3, so
					// desDir/a/b is created before the file is opened, while a name with no slash
					// is written straight into desDir.
					int pos = fileName.lastIndexOf("/");
					if (pos != -1) {
						File dir = new File(desDir + "/"
								+ fileName.substring(0, pos));
						if (!dir.exists()) {
							dir.mkdirs();
						}
					}
					fout = new FileOutputStream(tempFile);
					int readSize = 0;
					while ((readSize = in.read(buff)) > 0) {
						fout.write(buff, 0, readSize);
					}
					// Streams are closed per entry so handles do not pile up across entries; the
					// finally block covers a failure partway through a copy.
					fout.close();
					in.close();
				}
			}
		} catch (Exception e) {
			throw new ZipException(e.getMessage());
		} finally {
			NKUtility.closeQuietly(fout);
			NKUtility.closeQuietly(in);
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					throw new ZipException(e.getMessage());
				}
			}
		}
	}

	public void fetchFromZip(String zipFileName, String pattern, String desDir) {
		byte[] buff = new byte[1024];
		pattern = pattern.replaceAll("\\\\", "/");
		File zipFile = new File(zipFileName);
		File desDirFile = new File(desDir);
		if (!desDirFile.exists()) {
			desDirFile.mkdirs();
		}
		ZipFile zip = null;
		InputStream in = null;
		FileOutputStream fout = null;
		try {
			zip = new ZipFile(zipFile);
			Enumeration e = zip.getEntries();
			ZipEntry entry = null;
			while (e.hasMoreElements()) {
				entry = (ZipEntry) e.nextElement();
				String entryName = entry.getName();
				if (!entry.isDirectory()) {
					// Matching is plain substring containment, not a regex or glob, and directory
					// entries are skipped. For example, pattern "conf\app" becomes "conf/app" and
					// matches "x/conf/app.xml", which keeps its full path under desDir.
					if (entryName.indexOf(pattern) != -1) {
						in = zip.getInputStream(entry);
						File target = resolveEntry(desDir, entryName);
						target.getParentFile().mkdirs();
						fout = new FileOutputStream(target);
						int readSize = 0;
						while ((readSize = in.read(buff)) != -1) {
							fout.write(buff, 0, readSize);
						}
						fout.close();
						in.close();
					}
				}
			}
		} catch (IOException e) {
			throw new ZipException(e.getMessage());
		} finally {
			NKUtility.closeQuietly(fout);
			NKUtility.closeQuietly(in);
			NKUtility.closeQuietly(zip);
		}
	}

	public void parseToZip(String srcDir, String desZipFileName, int level) {
		File src = new File(srcDir);
		FileOutputStream fout = null;
		ZipOutputStream zout = null;
		try {
			fout = new FileOutputStream(desZipFileName);
			zout = new ZipOutputStream(fout);
			zout.setLevel(level);
			// The absolute source path is the base that every entry name is cut against, and it is
			// passed unchanged through the recursion.
			getFiletoZip(src, src.getAbsolutePath(), zout);
		} catch (Exception e) {
			throw new ZipException(e.getMessage());
		} finally {
			// zout is closed first so the archive is finished before the underlying file stream is
			// closed.
			if (zout != null) {
				try {
					zout.close();
				} catch (IOException e) {
					throw new ZipException(e.getMessage());
				}
			}
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					throw new ZipException(e.getMessage());
				}
			}
		}
	}

	private void getFiletoZip(File src, String basePath, ZipOutputStream z)
			throws IOException {
		byte[] buff = new byte[1024];
		// If src is not a readable directory, listFiles returns null and the loop throws
		// NullPointerException, which parseToZip wraps in ZipException.
		File[] childes = src.listFiles();
		for (int i = 0; i < childes.length; i++) {
			if (!childes[i].isDirectory()) {
				String allName = childes[i].getAbsolutePath();
				allName = allName.replaceAll("\\\\", "/");
				// Skipping basePath.length()+1 drops the root and its separator, so
				// "/data/src/a/b.txt" under base "/data/src" becomes "a/b.txt". Replacing
				// backslashes keeps the length unchanged, so the offset stays valid.
				String rfName = allName.substring(basePath.length() + 1,
						allName.length());
				ZipEntry item = new ZipEntry(rfName); // 条目名相对于源目录,不含根目录
				z.putNextEntry(item);
				FileInputStream fin = new FileInputStream(childes[i]);
				try {
					int readSize = 0;
					while ((readSize = fin.read(buff)) > 0) {
						z.write(buff, 0, readSize);
					}
					z.closeEntry();
				} finally {
					fin.close();
				}
			} else {
				String allName = childes[i].getAbsolutePath();
				allName = allName.replaceAll("\\\\", "/");
				String rfName = allName.substring(basePath.length() + 1,
						allName.length()) + "/";
				z.putNextEntry(new ZipEntry(rfName)); // 压缩目录会产生文件夹
				z.closeEntry();
				getFiletoZip(childes[i], basePath, z);
			}
		}
	}

	public void parseToZip(String srcDir, String zipFile) {
		// Uses the library's best-speed level as the default compression.
		parseToZip(srcDir, zipFile, ToolsConstant.ZIP_LEVEL_BEST_SPEED);
	}

	private static File resolveEntry(String desDir, String entryName)
			throws IOException {
		// The prefix ends in a separator so a sibling folder such as "/tmp/out2" does not pass for
		// base "/tmp/out". An entry like "../x" resolves to "/tmp/x" and throws, which aborts the
		// whole extraction.
		String base = new File(desDir + "/").getCanonicalPath();
		File target = new File(desDir + "/" + entryName);
		String path = target.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target dir: "
					+ entryName);
		}
		return target;
	}
}
