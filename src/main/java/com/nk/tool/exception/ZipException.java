/*
 * Unchecked error for compression failures; its constructor swaps the base error code for the zip
 * code.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 压缩异常类
 * 
 */
public class ZipException extends NKToolException {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造方法
	 * 
	 * @param message 异常信息
	 */
	public ZipException(String message) {
		super(message);
		code = ToolsConstant.CD_EXP_ZIP;
	}
}
