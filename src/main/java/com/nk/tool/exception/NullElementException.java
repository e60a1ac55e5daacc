/*
 * XML exception for a missing or empty element; the no-argument form passes the shared null-string
 * constant, and the message form sets the null-element code once super returns.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 当读取xml文件中element的属性值为空或者没有时抛出的异常
 * 
 */
public class NullElementException extends XMLException {

	private static final long serialVersionUID = 4428590205985614730L;

	/**
	 * 构造方法
	 * 
	 */
	public NullElementException() {		
		this(ToolsConstant.VAL_NULL_STRING);
	}
	/**
	 * 构造方法
	 * 
	 * @param excpMessage 异常信息
	 */
	public NullElementException(String excpMessage) {
		super(excpMessage);
		code = ToolsConstant.CD_EXP_XML_NULL_EMT;
	}
}
