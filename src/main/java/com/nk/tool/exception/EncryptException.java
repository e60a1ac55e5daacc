/*
 * Unchecked error for encryption and decryption failures; its constructor replaces the inherited
 * error code with the encrypt code.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 加解密异常类
 * 
 */
public class EncryptException extends NKToolException {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造方法
	 * 
	 * @param message 异常信息
	 */
	public EncryptException(String message) {
		super(message);
		code = ToolsConstant.CD_EXP_ENCRYPT;
	}
}
