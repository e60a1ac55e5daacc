/*
 * Base unchecked exception of the tools, carrying a public mutable error code that subclass
 * constructors overwrite after calling super.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * 工具类异常的基类
 * 
 */
public class NKToolException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	/**
	 * 错误码
	 */
	public int code = ToolsConstant.CD_EXP_BASE;

	/**
	 * 构造方法
	 * 
	 * @param message 异常信息
	 */
	public NKToolException(String message) {
		super(message);
	}
}
