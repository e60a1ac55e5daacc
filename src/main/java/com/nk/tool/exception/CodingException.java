/*
 * Unchecked error for encoding and decoding failures; its constructor replaces the inherited error
 * code with the coding code.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 编码异常类
 * 
 */
public class CodingException extends NKToolException {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造方法
	 * 
	 * @param message 异常信息
	 */
	public CodingException(String message) {
		super(message);
		code = ToolsConstant.CD_EXP_CODING;
	}
}
