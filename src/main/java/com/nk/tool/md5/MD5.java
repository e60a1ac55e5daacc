package com.nk.tool.md5;

import com.nk.tool.exception.MD5Exception;

import java.security.MessageDigest;

import org.apache.axis.encoding.Base64;

/**
 * 用于密码摘要编码的辅助方法
 * 
 */
public class MD5 {
	public static String SHA = "SHA";//SHA加密编码
	public static String MD5 = "MD5";//md5加密编码
	static MD5 md5 = new MD5();

	private MD5() {
		
	}
	
	/**
	 * 获得MD5码实例
	 * @return MD5
	 */
	public static MD5 getInstance(){
		return md5;
	}

	/**
	 * 编码算法
	 * 
	 * @param codeType
	 *            编码格式
	 * @param password
	 *            需要编码的密码
	 * @param hasCodeType
	 *            true加密后的密码前面加上{编码类型}<br/>
	 *            false加密后的密码前面不加上{编码类型}
	 * 
	 * @return 加密后的密码
	 */
	public String enCode(String codeType, String password, boolean hasCodeType)
			throws MD5Exception {
		// An MD5 digest is 16 bytes, which is 24 Base64 characters, so enCode("MD5", p) returns
		// "{MD5}" plus 24 characters. SHA gives 20 bytes, which is 28 characters.
		try {
			MessageDigest md = MessageDigest.getInstance(codeType);
			// getBytes uses the platform default charset. A null password or an unknown algorithm
			// name ends in MD5Exception.
			md.update(password.getBytes());
			byte[] pass = md.digest();
			password = Base64.encode(pass);
			if (hasCodeType)
				password = "{" + codeType + "}" + password;
			return password;
		} catch (Exception e) {
			throw new MD5Exception(e.getMessage());
		}
	}

	/**
	 * 用codeType编码并且加密后密码前需要加{编码类型}
	 * 
	 * @param codeType
	 *            编码格式
	 * @param password
	 *            需要编码的密码
	 * 
	 * @return 加密后的密码
	 */
	public String enCode(String codeType, String password)
			throws MD5Exception {
		return enCode(codeType, password, true);
	}

	/**
	 * 用MD5编码加密不加{编码类型}
	 * 
	 * @param password
	 *            需要加密的密码
	 * @return 加密后的密码
	 */
	public String enCode(String password) throws MD5Exception {
		return enCode(MD5, password, false);
	}

	
}
