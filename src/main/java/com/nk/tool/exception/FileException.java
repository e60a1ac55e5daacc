/*
 * File operation exception; the empty constructor delegates with the shared null-string message,
 * so both forms end by setting the file error code.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 文件操作异常类
 * 
 */
public class FileException extends NKToolException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 构造方法
	 * 
	 */
	public FileException() {
		this(ToolsConstant.VAL_NULL_STRING);
	}
	/**
	 * 构造方法
	 * 
	 * @param message 异常信息
	 */
	public FileException(String message) {
		super(message);
		code = ToolsConstant.CD_EXP_FILE;
	}
}
