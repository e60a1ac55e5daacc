package com.nk.tool.file;

import com.nk.tool.NKUtility;
import com.nk.tool.exception.FileException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.RuleBasedCollator;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 文件操作类
 * 
 */
public class FileOperation {

	/**
	 * 判断文件是否存在
	 * 
	 * @param fileName 文件名
	 * 
	 */
	public boolean exists(String fileName) {
		// Only regular files count; a directory at that path returns false.
		return (new File(fileName)).isFile();
	}

	/**
	 * 取本地文件路径
	 * 
	 * @throws FileException
	 * 
	 */
	public String getLocalPath() throws FileException {
		try {
			String className = this.getClass().getName();
			// Turns the class name into a path with the platform's separator, e.g.
			// com.nk.tool.file.FileOperation becomes com/nk/tool/file/FileOperation.
			String classPath = replace(className, ".", File.separator);
			String sysClassPath = System.getProperty("java.class.path");
			// Slashes are normalised to the platform's separator so the path tests below are built
			// with one separator.
			sysClassPath = replace(sysClassPath, "/", File.separator);
			// The class path is split on the platform's path separator.
			StringTokenizer token = new StringTokenizer(sysClassPath, File.pathSeparator);
			String element;
			while (token.hasMoreElements()) {
				element = token.nextToken();
				if (exists(element + File.separator + classPath + ".class")) {
					// A "." entry is replaced with the working directory so the result is an
					// absolute path.
					if (element.equals(".")) {
						element = System.getProperty("user.dir");
					}
					return element + File.separator + classPath + ".class";
				}
			}
			// Returns null when no class path entry holds this class file, for example when it is
			// loaded from a jar.
			return null;
		} catch (Exception e) {
			throw new FileException(e.getMessage());
		}
	}

	/**
	 * 函数实现： 替换字符串
	 * 
	 * <p>
	 * Title: replace
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param srcStr
	 * @param oldStr
	 * @param newStr
	 * @return
	 * 
	 */
	public String replace(String srcStr, String oldStr, String newStr) {
		int i = 0;
		// If oldStr does not occur, the same string is returned unchanged.
		if ((i = srcStr.indexOf(oldStr)) == -1) {
			return srcStr;
		}

		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(srcStr.substring(0, i) + newStr);

		// Recursion stops when the match ends the string; each occurrence adds one call level, so
		// very long inputs with many matches use deep stacks.
		if (i + oldStr.length() < srcStr.length()) {
			stringBuffer.append(replace(srcStr.substring(i + oldStr.length(), srcStr.length()), oldStr,
					newStr));
		}

		return stringBuffer.toString();
	}

	/**
	 * copy文件
	 * 
	 * <p>
	 * Title: copy
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param from
	 *            源文件名字
	 * @param to
	 *            目标文件名字
	 * @param isover
	 *            是否覆盖
	 * @throws FileException
	 * 
	 */
	public boolean copy(String from, String to, boolean isover) throws FileException {
		// 判断文件是否存在
		if (!exists(from)) {
			// A missing source is an exception, not a false return.
			throw new FileException("拷贝的文件不存在");
		}
		if (exists(to) && !isover) {
			// False means the target exists and overwriting was not requested; nothing is written.
			return false;
		}
		BufferedInputStream bin = null;
		BufferedOutputStream bout = null;
		try {
			// Backslashes are normalised so the directory part can be split at the last "/"; a
			// target with no "/" throws here and is reported as FileException.
			to = replace(to, "\\", "/");
			String toPath = to.substring(0, to.lastIndexOf("/"));
			File targetDir = new File(toPath);
			if (!targetDir.exists()) {
				targetDir.mkdirs();
			}
			// Pre-creates an empty target file; the stream below truncates it anyway.
			createFile(toPath, to.substring(to.lastIndexOf("/") + 1));

			bin = new BufferedInputStream(new FileInputStream(from));
			bout = new BufferedOutputStream(new FileOutputStream(to));

			int c;
			// Copies one byte per call; the buffered streams keep this from reaching the disk per
			// byte.
			while ((c = bin.read()) != -1) {
				bout.write(c);
			}
			bin.close();
			bout.close();
			return true;
		} catch (Exception e) {
			throw new FileException(e.getMessage());
		} finally {
			NKUtility.closeQuietly(bin);
			NKUtility.closeQuietly(bout);
		}
	}

	/**
	 * copy文件
	 * 
	 * <p>
	 * Title: copy
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param from
	 *            源文件名字
	 * @param to
	 *            目标文件名字
	 * @throws FileException
	 * 
	 */
	public boolean copy(String from, String to) throws FileException {
		return copy(from, to, true);
	}

	/**
	 * move文件
	 * 
	 * <p>
	 * Title: move
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param from
	 *            源文件名字
	 * @param to
	 *            目标文件名字
	 * @throws FileException
	 * 
	 */
	public boolean move(String from, String to, boolean isover) throws FileException {
		try {
			// 如果拷贝不成功，返回假,否则删除源文件
			if (!copy(from, to, isover)) {
				return false;
			} else {
				File f = new File(from);
				// The result is the delete outcome; false here means the copy exists but the
				// source remains.
				return f.delete();
			}
		} catch (Exception e) {
			throw new FileException(e.getMessage());
		}
	}

	/**
	 * move文件
	 * 
	 * <p>
	 * Title: move
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param from
	 *            源文件名字
	 * @param to
	 *            目标文件名字
	 * @throws FileException
	 * 
	 */
	public boolean move(String from, String to) throws FileException {
		return move(from, to, true);
	}

	/**
	 * 拷贝文件夹中所有内容，保持原来的路径结构，matchedStr表示指定的与原程序路径匹配的部分
	 * 
	 * @param from
	 *            源文件目录
	 * @param to
	 *            目标存放目录
	 * @param matchedStr
	 *            与拷贝目录匹配的字符串，表示从这里开始拷贝文件
	 * @return boolean
	 * @throws FileException
	 * 
	 */
	public boolean xcopyWithSameDirStruct(String from, String to, String matchedStr)
			throws FileException {
		// 如果指定为空则表示全部拷贝
		// 即利用函数重新实现xcopy(from,to)
		if (matchedStr == null || matchedStr.trim().length() == 0) {
			xcopy(from, to);
			return true;
		}
		// The match is tested before slashes are normalised, so matchedStr must use the same
		// separators as the caller's from.
		if (from.indexOf(matchedStr) == -1) {
			System.out.println("在目录拷贝中，指定的匹配目录不存在！");
			xcopy(from, to);
		} else {
			from = replace(from, "\\", "/");
			to = replace(to, "\\", "/");
			if (!from.endsWith("/")) {
				from += "/";
			}
			if (!to.endsWith("/")) {
				to += "/";
			}
			// Appends from the first match onward, e.g. from "a/src/x", to "out", match "src"
			// gives "out/src/x/".
			to += from.substring(from.indexOf(matchedStr));
			xcopy(from, to);
		}
		return true;
	}

	/**
	 * 拷贝文件夹中所有内容
	 * 
	 * <p>
	 * Title: xcopy
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param from
	 *            源文件目录
	 * @param to
	 *            目标存放目录
	 * @return boolean
	 * @throws FileException 
	 * 
	 */
	public boolean xcopy(String from, String to) throws FileException {
		from = replace(from, "\\", "/");
		to = replace(to, "\\", "/");
		if (!from.endsWith("/")) {
			from += "/";
		}
		if (!to.endsWith("/")) {
			to += "/";
		}
		File targetDirFile = new File(to);
		if (!targetDirFile.exists()) {
			targetDirFile.mkdirs();
		}

		File sourceDir = new File(from);
		// A missing source or a plain file is not an error; only the target directory gets
		// created.
		if (!(sourceDir.exists() && sourceDir.isDirectory())) {
			return true;
		}
		File g;
		File files[] = sourceDir.listFiles();
		String temp;
		for (int i = 0; i < files.length; i++) {
			temp = files[i].getName();
			if (files[i].isDirectory()) {
				g = new File(to + temp);
				if (!g.exists()) {
					g.mkdirs();
				}
			} else {

				copy(from + temp, to + temp);
			}
			// Called for files too; that call returns early because a file is not a directory.
			xcopy(from + temp, to + temp);
		}
		return true;
	}

	/**
	 * 删除文件夹，注意：这个文件夹下所有内容全部删除
	 * 
	 * @param dir
	 *            要删除的目录路径(例如:/src/config/request/processor)
	 * @return 是否删除成功
	 * 
	 */
	public boolean delDirectory(String dir) {
		dir = replace(dir, "\\", "/");
		return delDirectory(new File(dir));
	}

	public boolean delDirectoryWithParent(String dir) {
		dir = replace(dir, "\\", "/");
		if(delDirectory(new File(dir))){
			// The parent is found at the last "/", so a trailing slash leaves the parent as the
			// directory itself.
			String parentDir = dir.substring(0, dir.lastIndexOf("/"));
			return (new File(parentDir)).delete();
		}
		else{
			return false;
		}
			
	}
	
	public boolean delDirectory(File dir) {
		// Null or missing directories count as already deleted.
		if (dir == null) {
			return true;
		}
		if (!dir.exists()) {
			return true;
		}
		String[] list = dir.list();
		if (list == null) {
			list = new String[0];
		}
		for (int i = 0; i < list.length; i++) {
			String s = list[i];
			File f = new File(dir, s);
			if (f.isDirectory()) {
				// A failed delete inside a subdirectory is not checked here; it shows up when this
				// directory fails to delete.
				delDirectory(f);
			} else if (!f.delete()) {
				System.out.println("Unable to delete file " + f.getAbsolutePath());
				// Stops at the first file that cannot be deleted, leaving the rest in place.
				return false;
			}
		}
		System.out.println("Deleting directory " + dir.getAbsolutePath());
		if (!dir.delete()) {
			System.out.println("Unable to delete directory " + dir.getAbsolutePath());
			return false;
		}
		return true;

	}

	/**
	 * 删除文件夹，但保持原有目录结构
	 * 
	 * @param from
	 *            源文件夹名
	 * @param toBeDelete
	 *            待删除的文件夹名
	 * @param matchedStr
	 *            保持原有结构的匹配字符串
	 * @return 是否删除成功
	 * 
	 */
	public boolean delDirWithSameDirStruct(String from, String toBeDelete, String matchedStr) {
		// 如果指定为空则表示全部删除
		// 即利用函数重新实现delDirectory()
		if (matchedStr == null || matchedStr.trim().length() == 0) {
			delDirectory(toBeDelete);
			return true;
		}
		if (from.indexOf(matchedStr) == -1) {
			System.out.println("在目录删除中，指定的匹配目录不存在！");
			delDirectory(toBeDelete);
		} else {
			from = replace(from, "\\", "/");
			toBeDelete = replace(toBeDelete, "\\", "/");
			if (!from.endsWith("/")) {
				from += "/";
			}
			if (!toBeDelete.endsWith("/")) {
				toBeDelete += "/";
			}
			// Builds the path the same way as xcopyWithSameDirStruct, so it removes what that copy
			// made.
			toBeDelete += from.substring(from.indexOf(matchedStr));
			System.out.println("要删除的目录为：" + toBeDelete);
			delDirectory(toBeDelete);
		}

		return true;
	}

	/**
	 * 完成字符串比较，a在d之前
	 * 
	 * <p>
	 * Title: compare
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param s1
	 * @param s2
	 * @throws FileException
	 * 
	 */
	public int compare(String s1, String s2) throws FileException {
		try {
			// The collator is built fresh on each call from a rule that orders a before d.
			RuleBasedCollator collator = new RuleBasedCollator("<a<d");
			return collator.compare(s1, s2);
		} catch (Exception e) {
			throw new FileException(e.getMessage());
		}
	}

	/**
	 * 提取文件中的内容到指定目录下，如果目录不存在，则生成
	 * 
	 * @param zipName :zip文件路径名
	 * @param path :文件解压缩后的存放路径
	 * @throws FileException 
	 * 
	 */
	public void extractFile(String zipName, String path) throws FileException {
		ZipEntry entry;
		ZipInputStream zin = null;
		// 输入压缩文件zip文件
		try {
			zin = new ZipInputStream(new FileInputStream(zipName));
			path = replace(path, "\\", "/");
			// 文件夹一定要以"/"结尾
			if (!path.endsWith("/")) {
				path += "/";
			}
			// 从zin取文件
			while ((entry = zin.getNextEntry()) != null) {
				String temp = entry.getName();
				// Wraps the zip stream, so each read stops at the end of the current entry.
				BufferedInputStream bin = new BufferedInputStream(zin);
				// 如果该文件父目录不存在，则生成
				File ff = new File(path);
				if (!ff.exists()) {
					ff.mkdirs();
				}
				String fileName = path + temp;
				// Rejects entry names that resolve outside path, such as ones holding "..", before
				// anything is written.
				checkEntryPath(path, fileName);
				// Creates the parent directories of a file entry; names ending in "/" are
				// directory entries and get no file.
				if (fileName.indexOf("/") != -1 && !fileName.endsWith("/")) {
					ff = new File(fileName.substring(0, fileName.lastIndexOf("/") + 1));
					if (!ff.exists()) {
						ff.mkdirs();
					}
				}
				// Directory entries write no file of their own.
				if (!fileName.endsWith("/")) {
					BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(
							fileName));
					int c;
					while ((c = bin.read()) != -1) {
						bout.write(c);
					}
					bout.close();
				}
			}
		} catch (Exception e) {
			throw new FileException(e.getMessage());
		} finally {
			NKUtility.closeQuietly(zin);
		}
	}

	/**
	 * 函数实现： 为给定的dir创建新目录
	 * 
	 * <p>
	 * Title: createDir
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param dir
	 *            需要创建的新dir名字
	 * @return boolean
	 * 
	 */
	public boolean createDir(String dir) {
		File f = new File(dir);
		if (!f.exists()) {
			// Returns mkdirs' result; an existing path returns false, not true.
			return f.mkdirs();
		}
		return false;
	}

	/**
	 * 压缩文件到指定目录，指定压缩后压缩包的名字
	 * 
	 * <p>
	 * Title: zip
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param zipFileName
	 *            ：压缩包明
	 * @param inputFile
	 *            : 需要压缩的文件
	 * @throws FileException
	 * 
	 */
	public void zip(String zipFileName, String inputFile) throws FileException {
		zip(zipFileName, new File(inputFile));
	}

	/**
	 * 压缩文件到指定目录，指定压缩后压缩包的名字
	 * 
	 * <p>
	 * Title: zip
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param zipFileName
	 *            ：压缩包明
	 * @param inputFile
	 *            : 需要压缩的文件
	 * @throws FileException
	 * 
	 */
	public void zip(String zipFileName, File inputFile) throws FileException {
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(zipFileName));
			// The top entry is named after the input itself, so the archive holds it as its root.
			zip(out, inputFile, inputFile.getName());
			System.out.println("压缩成功!");
			out.close();
		} catch (FileException e) {
			throw e;
		} catch (Exception ex) {
			throw new FileException("zip fail:" + ex.getMessage());
		} finally {
			NKUtility.closeQuietly(out);
		}
	}

	/**
	 * 
	 * <p>
	 * Title: zip
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param out
	 * @param f
	 * @param base
	 *            :压缩包内的条目名
	 * @throws FileException
	 * 
	 */
	private void zip(ZipOutputStream out, File f, String base) throws FileException {
		System.out.println("正在压缩  " + f.getName());
		FileInputStream in = null;
		try {
			if (f.isDirectory()) {
				File[] children = f.listFiles();
				// Every directory gets its own entry ending in "/", including empty ones.
				out.putNextEntry(new ZipEntry(base + "/"));
				// An empty base keeps child names from starting with "/".
				base = base.length() == 0 ? "" : base + "/";
				for (int i = 0; i < children.length; i++) {
					zip(out, children[i], base + children[i].getName());
				}
			} else {
				out.putNextEntry(new ZipEntry(base));
				in = new FileInputStream(f);
				int b;
				while ((b = in.read()) != -1) {
					out.write(b);
				}
				in.close();
			}
		} catch (Exception e) {
			throw new FileException("zip fail:" + e.getMessage());
		} finally {
			NKUtility.closeQuietly(in);
		}
	}

	/**
	 * 对zip文件进行解压
	 * 
	 * @param zipFileName
	 *            : 需要解压的文件
	 * @param outputDirectory
	 *            :输出路径目录
	 * @throws FileException
	 * 
	 */
	public void unzip(String zipFileName, String outputDirectory) throws FileException {
		ZipInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new ZipInputStream(new FileInputStream(zipFileName));

			ZipEntry z;
			while ((z = in.getNextEntry()) != null) {
				System.out.println("正在解压 " + z.getName());
				if (z.isDirectory()) {
					String name = z.getName();
					// Strips the trailing "/" that marks a directory entry.
					name = name.substring(0, name.length() - 1);
					File f = new File(outputDirectory + File.separator + name);
					// Each entry is checked against the output directory before anything is
					// created.
					checkEntryPath(outputDirectory + File.separator, f.getPath());
					f.mkdirs();
					System.out.println("创建目录 " + outputDirectory + File.separator + name);
				} else {
					File f = new File(outputDirectory + File.separator + z.getName());
					checkEntryPath(outputDirectory + File.separator, f.getPath());
					// Parent directories are not created here; the archive must list a directory
					// entry before its files.
					f.createNewFile();
					out = new FileOutputStream(f);
					int b;
					while ((b = in.read()) != -1) {
						out.write(b);
					}
					out.close();
				}
			}
			in.close();
		} catch (Exception e) {
			throw new FileException("unzip fail:" + e.getMessage());
		} finally {
			NKUtility.closeQuietly(out);
			NKUtility.closeQuietly(in);
		}
	}

	/**
	 * 确认压缩包条目的路径位于解压目录之内
	 * 
	 * @param baseDir 解压目录
	 * @param entryPath 条目解压后的路径
	 * @throws IOException
	 */
	private static void checkEntryPath(String baseDir, String entryPath) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(entryPath).getCanonicalPath();
		// A separator is appended so a sibling like "/out2" is not taken as inside "/out".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		// The base directory itself is allowed, as are paths strictly below it.
		if (!target.equals(base) && !target.startsWith(prefix)) {
			throw new IOException("zip entry is outside of the target directory: " + entryPath);
		}
	}

	/**
	 * 函数实现： 从指定的路径下遍历所有文件，取到与给定文件名最相近的文件名
	 * 
	 * <p>
	 * Title: getRealFileName
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param filePath
	 * @param fileName
	 * @return String
	 * 
	 */
	public String getRealFileName(String filePath, String fileName) {
		// 声明返回值
		String realFileName = fileName;
		// 实例化这个目录
		File fileDir = new File(filePath);
		// 获得这个目录下所有的file
		File[] files = fileDir.listFiles();
		// 如果该目录不存在则返回初始文件名
		if (files == null) {
			return realFileName;
		}
		// 遍历这个目录下所有文件名，取包含给定文件名的文件
		for (int i = 0; i < files.length; i++) {
			// Matches by substring; when several names match, the last one listed wins, and that
			// order is not fixed.
			if (files[i].getName().indexOf(fileName) != -1) {
				realFileName = files[i].getName();
			}
		}
		return realFileName;

	}

	/**
	 * 函数实现： 给定路径下找到给定文件,并返回给定文件的BufferedReader。
	 * 
	 * <p>
	 * Title: getFile
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param fileName
	 * @param path
	 * @return BufferedReader
	 * @throws FileException
	 * 
	 */
	public static BufferedReader getFile(String fileName, String path) throws FileException {
		try {
			// Path and name are joined directly, so path needs its own trailing separator.
			File file = new File(path + fileName);
			return new BufferedReader(new FileReader(file));
		} catch (Exception e) {
			throw new FileException(e.getMessage());
		}
	}

	/**
	 * 函数实现： 取得一个对服务器文件写入的句柄
	 * 
	 * <p>
	 * Title: getFileWriter
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param path
	 * @return
	 * @throws FileException
	 * 
	 */
	public static BufferedWriter getFileWriter(String path) throws FileException {
		try {
			File file = new File(path);
			// FileWriter truncates an existing file; the caller must close the returned writer.
			return new BufferedWriter(new FileWriter(file));
		} catch (Exception e) {
			throw new FileException(e.getMessage());
		}
	}

	/**
	 * 函数实现： 填充到给定值的长度，不够的填空格
	 * 
	 * <p>
	 * Title: fillString
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param length
	 * @param str
	 * @return String
	 * 
	 */
	public static String fillString(int length, String str) {
		if (str == null) {
			str = "";
		}
		int strLength = str.length();
		int disLength = 0;
		// Pads on the right, e.g. length 5, "ab" gives "ab   "; longer strings are returned uncut.
		if (strLength < length) {
			disLength = length - strLength;
			for (int i = 0; i < disLength; i++) {
				str += " ";
			}
			return str;
		} else {
			return str;
		}

	}

	/**
	 * 函数实现： 填充0
	 * 
	 * <p>
	 * Title: fillStringWith0
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param length
	 * @param str
	 * @return String
	 * 
	 */
	public static String fillStringWith0(int length, String str) {
		if (str == null) {
			str = "";
		}
		int strLength = str.length();
		int disLength = 0;
		// Pads on the left, e.g. length 4, "7" gives "0007"; longer strings are kept as they are.
		if (strLength < length) {
			disLength = length - strLength;
			for (int i = 0; i < disLength; i++) {
				str = "0" + str;
			}
			return str;
		} else {
			return str;
		}

	}

	/**
	 * 函数实现： 创建文件制定的文件名
	 * 
	 * <p>
	 * Title: createFile
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param dir
	 *            目录名
	 * @param fileName
	 *            文件名
	 * @return boolean
	 * @throws FileException
	 * 
	 */
	public static boolean createFile(String dir, String fileName) throws FileException {
		try {
			File file = new File(dir + "/" + fileName);
			// An existing file returns false and is left untouched.
			if (file.exists()) {
				return false;
			} else {
				return file.createNewFile();
			}
		} catch (Exception e) {
			throw new FileException(e.getMessage());
		}
	}
	
	public static boolean rename(String oldFileName,String newFileName){
		File file = new File(oldFileName);
		File file1 = new File(newFileName);
		// Returns renameTo's result; failure is a false value, not an exception.
		return file.renameTo(file1);
	}
	
	/**
	 * 函数实现：
	 * 根据文件名删除文件
	 * 
	 * @param fileName
	 * @return boolean
	 * 
	 */
	public static boolean deleteFile(String fileName) {
		File file = new File(fileName);
		return file.delete();
	}

	public static void main(String[] args) throws Exception {
		boolean b = FileOperationProxy.deleteFile(null);
		System.out.println(b);
	}
}
