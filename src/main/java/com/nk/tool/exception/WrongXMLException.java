/*
 * XML exception for an incorrect document; both constructors end in the message form, which sets
 * the wrong-XML error code after the parent constructor.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 当读取的xml文件不正确时抛出的异常
 * 
 */
public class WrongXMLException extends XMLException {

	private static final long serialVersionUID = -4853786471916056625L;

	/**
	 * 构造方法
	 * 
	 */
	public WrongXMLException() {
		this(ToolsConstant.VAL_NULL_STRING);
	}
	/**
	 * 构造方法
	 * 
	 * @param msg 异常信息
	 */
	public WrongXMLException(String msg) {
		super(msg);
		code = ToolsConstant.CD_EXP_XML_WRONG;
	}
}
