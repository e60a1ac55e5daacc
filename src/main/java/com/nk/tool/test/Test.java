/*
 * Connects to local queue manager QM1, gets one message from ECMRsp and reads its whole body. It
 * prints the byte length and the UTF-8 text, then commits. Errors are printed, and the finally
 * block closes the queue and disconnects.
 */
package com.nk.tool.test;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

public class Test {
	public static void main(String[] args) throws MQException {
		MQQueueManager queueManager;
		MQEnvironment.hostname = "localhost";
		MQEnvironment.channel = "SYSTEM.ADMIN.SVRCONN";
		MQEnvironment.CCSID = 1381;

		MQEnvironment.port = 1414;
		MQEnvironment.properties.put("transport", "MQSeries");
		queueManager = new MQQueueManager("QM1");
		int openOptions = 8194;

		MQQueue queue = null;
		try {
			MQGetMessageOptions gmo = new MQGetMessageOptions();
			gmo.options = 2;
			MQMessage mqMessage = new MQMessage();
			gmo.options++;

			queue = queueManager.accessQueue("ECMRsp", openOptions,
					null, null, null);
			queue.get(mqMessage, gmo);
			// getMessageLength gives the body length, so readFully fills the array with the
			// complete body.
			byte []msg = new byte[mqMessage.getMessageLength()];
			mqMessage.readFully(msg);
			System.out.println(msg.length);
			String result = new String(msg,"UTF8");
			System.out.println(result);
			queueManager.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (queue != null)
					queue.close();
				queueManager.disconnect();
			} catch (MQException e) {
				e.printStackTrace();
			}
		}
	}

}
