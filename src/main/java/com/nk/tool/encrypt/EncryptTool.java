package com.nk.tool.encrypt;

/**
 * 加密工具类通用接口
 *
 */
public interface EncryptTool {
	
	/**
	 * 对字符串进行加密
	 * @param value 需要加密的字符串
	 * @return 加密后的结果
	 */
	String encrypt(String value);
	/**
	 * 对已经加密的字符串进行解密
	 * @param value 加密过的字符串
	 * @return 原始字符串
	 */
	String decrypt(String value);
}
