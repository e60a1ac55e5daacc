/*
 * XML exception for an empty attribute value; both constructors go through the message form, which
 * sets the inherited code to the null-attribute constant once super returns.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 当读取xml文件中attribute的值为空时抛出的异常
 * 
 */
public class NullAttributeException extends XMLException {

	private static final long serialVersionUID = -8458639969716541793L;

	/**
	 * 构造方法
	 * 
	 */
	public NullAttributeException() {
		this(ToolsConstant.VAL_NULL_STRING);
	}
	/**
	 * 构造方法
	 * 
	 * @param msg 异常信息
	 */
	public NullAttributeException(String msg) {
		super(msg);
		code = ToolsConstant.CD_EXP_XML_NULL_ATTR;
	}
}
