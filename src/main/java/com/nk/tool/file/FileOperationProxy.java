package com.nk.tool.file;

import com.nk.tool.exception.FileException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;

/**
 * 文件操作代理类
 * 
 */
public class FileOperationProxy {
	
	/**
	 * One FileOperation instance is shared by all static wrappers; it has no fields, so calls hold
	 * no state.
	 */
	static FileOperation fileOperation = new FileOperation();

	/**
	 * Built eagerly at class load; every method here is static, so the instance is not needed to
	 * call them.
	 */
	private static FileOperationProxy fileOperationProxy = new FileOperationProxy();

	private FileOperationProxy() {

	}

	/**
	 * 取实例方法
	 * 
	 */	
	public static FileOperationProxy getInstance() {
		return fileOperationProxy;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param fileName 文件名
	 * 
	 */
	public static boolean exists(String fileName) {
		return fileOperation.exists(fileName);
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
	public static String replace(String srcStr, String oldStr, String newStr) {
		return fileOperation.replace(srcStr, oldStr, newStr);
	}

	/**
	 * copy文件
	 * 
	 * @param from 源文件名字
	 * @param to 目标文件名字
	 * @param isover 是否覆盖
	 * 
	 * @throws FileException
	 */
	public static boolean copy(String from, String to, boolean isover) throws FileException {
		return fileOperation.copy(from, to, isover);
	}

	/**
	 * copy文件
	 * 
	 * @param from 源文件名字
	 * @param to 目标文件名字
	 * @throws FileException
	 * 
	 */
	public static boolean copy(String from, String to) throws FileException {
		return fileOperation.copy(from, to);
	}

	/**
	 * move文件
	 * 
	 * @param from 源文件名字
	 * @param to 目标文件名字
	 * @throws FileException
	 * 
	 */
	public static boolean move(String from, String to, boolean isover) throws FileException {
		return fileOperation.move(from, to, isover);
	}

	/**
	 * move文件
	 * 
	 * @param from 源文件名字
	 * @param to 目标文件名字
	 * @throws FileException
	 * 
	 */
	public static boolean move(String from, String to) throws FileException {
		return fileOperation.move(from, to);
	}

	/**
	 * 拷贝文件夹中所有内容，保持原来的路径结构，matchedStr表示指定的与原程序路径匹配的部分
	 * 
	 * @param from:源文件目录
	 * @param to:目标存放目录
	 * @param matchedStr:与拷贝目录匹配的字符串，表示从这里开始拷贝文件
	 * @return
	 * @throws FileException
	 * 
	 */
	public static boolean xcopyWithSameDirStruct(String from, String to, String matchedStr)
			throws FileException {
		return fileOperation.xcopyWithSameDirStruct(from, to, matchedStr);
	}

	/**
	 * 拷贝文件夹中所有内容
	 * 
	 * @param from 源文件目录
	 * @param to 目标存放目录
	 * @return
	 * @throws FileException 
	 * 
	 */
	public static boolean xcopy(String from, String to) throws FileException {
		return fileOperation.xcopy(from, to);
	}

	/**
	 * 删除文件夹，注意：这个文件夹下所有内容全部删除
	 * 
	 * @param dir 待删除的文件夹
	 * @return boolean
	 * 
	 */
	public static boolean delDirectory(File dir) {
		return fileOperation.delDirectory(dir);
	}

	/**
	 * 删除文件夹，注意：这个文件夹下所有内容全部删除
	 * 
	 * @param dir 具体路径名
	 * @return boolean
	 * 
	 */
	public static boolean delDirectory(String dir) {
		return fileOperation.delDirectory(dir);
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
	 * @return boolean
	 * 
	 */
	public static boolean delDirWithSameDirStruct(String from, String toBeDelete, String matchedStr) {
		return fileOperation.delDirWithSameDirStruct(from, toBeDelete, matchedStr);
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
	public static int compare(String s1, String s2) throws FileException {
		return fileOperation.compare(s1, s2);
	}

	/**
	 * 提取文件中的内容
	 * 
	 * @param zipName zip文件名，如“d:/dir1/defect_desp.zip”
	 * @param path 提取后的文件放入path路径
	 * @throws FileException 
	 * 
	 */
	public static void extractFile(String zipName, String path) throws FileException {
		fileOperation.extractFile(zipName, path);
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
	public static boolean createDir(String dir) {
		return fileOperation.createDir(dir);
	}

	/**
	 * 压缩文件到指定目录，指定压缩后压缩包的名字
	 * 
	 * @param zipFileName
	 *            ：压缩包明
	 * @param inputFile
	 *            : 需要压缩的文件
	 * @throws FileException
	 * 
	 */
	public static void zip(String zipFileName, String inputFile) throws FileException {
		fileOperation.zip(zipFileName, inputFile);
	}

	/**
	 * 压缩文件到指定目录，指定压缩后压缩包的名字
	 * 
	 * @param zipFileName
	 *            ：压缩包明
	 * @param inputFile
	 *            : 需要压缩的文件
	 * @throws FileException
	 * 
	 */
	public static void zip(String zipFileName, File inputFile) throws FileException {
		fileOperation.zip(zipFileName, inputFile);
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
	public static void unzip(String zipFileName, String outputDirectory) throws FileException {
		fileOperation.unzip(zipFileName, outputDirectory);
	}

	/**
	 * 函数实现：
	 * 从指定的路径下遍历所有文件，取到与给定文件名最相近的文件名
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
	 * 
	 */
	public static String getRealFileName(String filePath, String fileName) {
		return fileOperation.getRealFileName(filePath, fileName);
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
	public static BufferedReader getFile(String fileName,String path) throws FileException {
		// Static helpers are called on the class, not through the shared instance.
		return FileOperation.getFile(fileName,path);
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
		return FileOperation.getFileWriter(path);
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
		return FileOperation.fillString(length,str);
	}

	/**
	 * 函数实现： 给定的字符串填充0到制定长度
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
	 * @return
	 * 
	 */
	public static String fillStringWith0(int length, String str) {
		return FileOperation.fillStringWith0(length,str);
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
	 * @param dir 目录名
	 * @param fileName 文件名
	 * @return boolean
	 * @throws FileException
	 * 
	 */
	public static boolean createFile(String dir,String fileName) throws FileException {
		return FileOperation.createFile(dir, fileName);
	}
	
	/**
	 * 
	 * @param oldFileName
	 * @param newFileName
	 * @return boolean
	 */
	public static boolean rename(String oldFileName,String newFileName){
		return FileOperation.rename(oldFileName, newFileName);
	}
	
	/**
	 * 根据文件名删除文件，如果文件不存在，则返回假
	 * 
	 * @param fileName
	 * @return boolean
	 * 
	 */
	public static boolean deleteFile(String fileName) {
		// Returns false when the file is missing or cannot be deleted; nothing is thrown for this.
		return FileOperation.deleteFile(fileName);
	}
}
