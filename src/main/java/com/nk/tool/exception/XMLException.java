package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * xml处理异常类
 * 
 */
public class XMLException extends NKToolException {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造方法
	 * 
	 * @param msg 异常信息
	 */
	public XMLException(String msg) {
		super(msg);
		// Runs after super and replaces the base default CD_EXP_BASE.
		code = ToolsConstant.CD_EXP_XML;
	}
	/**
	 * 构造方法
	 * 
	 * @param code 错误码
	 * @param msg 异常信息
	 */
	public XMLException(int code, String msg) {
		super(msg);
		// The caller chooses the code here; CD_EXP_XML is not applied.
		this.code = code;
	}
}
