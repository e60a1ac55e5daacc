/*
 * Puts one message per length from 130100 to 131999 bytes, 1900 in all, to queue aocReq on a local
 * queue manager, with a fresh connection for each.
 */
package com.nk.tool.test;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

public class RubbishIBMMQ {

	public static void main(String[] args) throws Exception {
		for (int i = 130100; i < 132000; i++) {
			sendBytes(i);
		}

	}

	private static void sendBytes(int length) throws Exception {
		MQEnvironment.hostname = "localhost";
		MQEnvironment.channel = "SYSTEM.AUTO.SVRCONN";
		MQEnvironment.CCSID = 1381;
		MQEnvironment.port = 1414;
		MQEnvironment.properties.put("transport", "MQSeries");
		MQQueueManager queueManager = new MQQueueManager("QM1");
		MQQueue queue = null;
		// MQOO_FAIL_IF_QUIESCING | MQOO_OUTPUT
		int openOptions = 8208;

		try {
			queue = queueManager.accessQueue("aocReq", openOptions, null, null,
					null);
			MQMessage mqMessage = new MQMessage();
			mqMessage.persistence = 0;
			mqMessage.correlationId = new byte[]{'/','/'};
			mqMessage.write(orgBytes(length));
			queue.put(mqMessage);
		} finally {
			// These run whether or not the put succeeded; close is skipped only when accessQueue
			// failed and queue is still null.
			if (queue != null)
				queue.close();
			queueManager.commit();
			queueManager.disconnect();
		}
	}

	/**
	 * Builds a body of the given length in which every byte is the character '1'.
	 */
	private static byte[] orgBytes(int length) {
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = '1';
		}
		return bytes;
	}
}
