/*
 * Stand-in for IBM MQ's MQGetMessageOptions (no queue manager runs here): the options of a get.
 */
package com.ibm.mq;

public class MQGetMessageOptions {

	public int options;

	/**
	 * With the wait option, how long a get waits for a message, in ms; -1 waits without limit.
	 */
	public int waitInterval;

	/**
	 * What a get matches on; the correlation id (2) is compared when this holds it. By default it
	 * holds message id (1) and correlation id.
	 */
	public int matchOptions = 3;
}
