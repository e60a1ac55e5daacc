/*
 * MD5 failure exception with only a message constructor, which sets the MD5 error code after the
 * parent constructor runs.
 */
package com.nk.tool.exception;

import com.nk.tool.common.ToolsConstant;

/**
 * MD5算法相关异常
 * 
 */
public class MD5Exception extends NKToolException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 构造方法
	 * 
	 * @param message 异常信息
	 */
	public MD5Exception(String message) {
		super(message);
		code = ToolsConstant.CD_EXP_MD5;
	}
}
