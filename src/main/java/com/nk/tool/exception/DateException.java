/*
 * Date failure exception whose two constructors both finish in the message constructor, so every
 * instance carries the date error code.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 日期相关异常类
 * 
 */
public class DateException extends NKToolException {

	private static final long serialVersionUID = 1L;
	/**
	 * 构造方法
	 * 
	 */
	public DateException() {
		this(ToolsConstant.VAL_NULL_STRING);
	}
	/**
	 * 构造方法
	 * 
	 * @param message 异常信息
	 */
	public DateException(String message) {
		super(message);
		code = ToolsConstant.CD_EXP_DATE;
	}
}
