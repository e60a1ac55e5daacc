/*
 * Unchecked exception carrying a message and a public numeric code, which starts at the shared
 * message-error constant.
 */
package com.nk.tool.jm;

import com.nk.tool.common.ToolsConstant;

public class MessageException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	/**
	 * 错误码
	 */
	public int code = ToolsConstant.CD_EXP_MSG;
	/**
	 * 错误信息
	 */
	private String msg;
	public MessageException(String msg){
		super(msg);
	}
	
}
