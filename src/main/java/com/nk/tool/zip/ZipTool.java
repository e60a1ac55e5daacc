package com.nk.tool.zip;

/**
 * Zip pack and unpack operations; entry names always use "/" separators.
 */
public interface ZipTool {

	/**
	 * 把目录打成zip包
	 * 
	 * @param srcDir
	 *            源目录
	 * @param zipFile
	 *            输出zip包
	 */
	void parseToZip(String srcDir, String zipFile);

	/**
	 * 把目录打成zip包
	 * 
	 * @param srcDir
	 *            源目录
	 * @param desZipFileName
	 *            输出zip包名称
	 * @param level
	 *            压缩等级
	 */
	void parseToZip(String srcDir, String desZipFileName, int level);

	/**
	 * 根据提供的规则,从zip文件中匹配提取相应的文件
	 * 
	 * @param zipFileName
	 *            zip文件名
	 * @param pattern
	 *            提取规则
	 * @param desDir
	 *            提取文件的输出目录文件夹
	 */
	void fetchFromZip(String zipFileName, String pattern, String desDir);

	/**
	 * 解压zip包到指定目录
	 * 
	 * @param zipFileName
	 *            zip文件名
	 * @param desDir
	 *            输出目录
	 */
	void fetchAll(String zipFileName, String desDir);
}
