/*
 * Stand-in for IBM MQ's MQPutMessageOptions (no queue manager runs here): the options of a put.
 */
package com.ibm.mq;

public class MQPutMessageOptions {

	public int options;
}
