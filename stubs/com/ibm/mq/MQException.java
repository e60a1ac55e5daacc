/*
 * Stand-in for IBM MQ's MQException (no queue manager runs here): a failure of the in-process
 * queue manager, with its completion and reason codes.
 */
package com.ibm.mq;

public class MQException extends Exception {

	private static final long serialVersionUID = 1L;

	public int completionCode;

	public int reasonCode;

	public MQException(int completionCode, int reasonCode) {
		super("MQ stand-in failed: completion code " + completionCode + ", reason " + reasonCode);
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
