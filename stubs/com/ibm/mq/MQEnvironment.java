/*
 * Stand-in for IBM MQ's MQEnvironment (no queue manager runs here): the connection settings
 * that the next MQQueueManager reads.
 */
package com.ibm.mq;

import java.util.Hashtable;

public class MQEnvironment {

	public static String hostname;

	public static String channel;

	public static int port;

	public static int CCSID;

	public static Hashtable properties = new Hashtable();
}
