/*
 * Checked wrapper that the FTP client uses to carry any underlying exception as its cause.
 */
package com.nk.tool.ftp;

/**
 * ftp异常类
 *
 */
public class FtpException extends Exception {

	private static final long serialVersionUID = 1L;

	public FtpException(Exception e){
		super(e);
	}

}
