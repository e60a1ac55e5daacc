/*
 * XML exception for an unexpected value; the no-argument constructor forwards the shared
 * null-string constant, and both paths set the wrong-value code after the parent constructor runs.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 当读取xml文件中attribute的值不符合预期时抛出的异常
 * 
 */
public class ErrorValueException extends XMLException {

	private static final long serialVersionUID = 3729712987352051188L;

	/**
	 * 构造方法
	 * 
	 */
	public ErrorValueException() {
		this(ToolsConstant.VAL_NULL_STRING);
	}
	/**
	 * 构造方法
	 * 
	 * @param msg 异常信息
	 */
	public ErrorValueException(String msg) {
		super(msg);
		code = ToolsConstant.CD_EXP_XML_ERR_VAL;
	}
}
