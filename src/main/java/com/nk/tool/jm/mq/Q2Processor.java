/*
 * Puts a long string on the request queue as MQ segments, or hands it to the inherited
 * two-argument send when it fits in one segment. The long path connects through the static
 * MQEnvironment settings and may first put a separate header message through a second handle on
 * the same queue. It then cuts the text into pieces that share one MQMessage and one correlation
 * id. The puts stay invisible until the commit, and failures are printed and rethrown as
 * MessageException.
 */
package com.nk.tool.jm.mq;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.nk.tool.jm.MessageException;
import com.nk.tool.jm.Property;

import java.io.IOException;

public class Q2Processor extends MQProcessor {
	@Override
	public void send(String msg, Property property,int maxSegment,boolean firstHeader) throws MessageException {
		int msgLength = msg.length();
		if (msgLength <= maxSegment) {
			send(msg, property);
		} else {
			JMQProperty mqProperty = (JMQProperty) property;

			MQQueueManager mqQM = null;
			MQQueue mqQueue = null;
			MQQueue q2 = null;
			// MQOO_FAIL_IF_QUIESCING | MQOO_OUTPUT
			int openOptions = 8208;

			// MQEnvironment fields are static, so these values apply JVM-wide to any connection
			// created afterwards.
			MQEnvironment.hostname = mqProperty.getHost();
			MQEnvironment.channel = mqProperty.getChannel();
			MQEnvironment.CCSID = mqProperty.getCcsid();
			MQEnvironment.port = mqProperty.getPort();
			MQEnvironment.properties.put("transport", "MQSeries");

			try {
				mqQM = new MQQueueManager(mqProperty.getQueueManager());
				mqQueue = mqQM.accessQueue(mqProperty.getRequestQueue(),
						openOptions, null, null, null);

				MQPutMessageOptions pmo = new MQPutMessageOptions();
				pmo.options += 32768;
				// MQPMO_SYNCPOINT
				pmo.options += 2;

				MQMessage mqMessage = new MQMessage();
				mqMessage.persistence = 0;
				mqMessage.format = "MQSTR   ";
				mqMessage.correlationId = mqProperty.getMessageId();

				// Ceiling division, so maxSegment must be positive; for example, 2500 chars with
				// maxSegment 1000 gives 2, plus 1 for the remainder, so 3 segments: [0,1000),
				// [1000,2000), [2000,2500).
				int segment = msgLength / maxSegment;
				if (msgLength % maxSegment > 0) {
					segment++;
				}

				String subMsg = null;
				if (firstHeader) {
					mqMessage.feedback = 65536;
					subMsg = "header";

					q2 = mqQM.accessQueue(mqProperty.getRequestQueue(),
							openOptions, null, null, null);
					mqMessage.writeString(subMsg);
					q2.put(mqMessage, pmo);
				}

				mqMessage.feedback = 999999999;

				for (int i = 0; i < segment; i++) {
					int index = maxSegment * i;
					if (i == segment - 1) {
						subMsg = msg.substring(index);
						// MQMF_LAST_SEGMENT
						mqMessage.messageFlags = 4;
					} else {
						subMsg = msg.substring(index, index + maxSegment);
						// MQMF_SEGMENT
						mqMessage.messageFlags = 2;
					}
					// The same MQMessage is reused, so without clearing, each segment would also
					// carry the earlier text, including the header.
					mqMessage.clearMessage();
					mqMessage.writeString(subMsg);
					mqQueue.put(mqMessage, pmo);
				}

				mqQM.commit();
			} catch (MQException mqe) {
				mqe.printStackTrace();
				throw new MessageException(mqe.getMessage());
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw new MessageException(ioe.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				throw new MessageException(e.getMessage());
			} finally {
				try {
					// The nested finally blocks make the queue and queue manager cleanup run even
					// when closing an earlier handle throws.
					try {
						if (q2 != null) {
							q2.close();
						}
					} finally {
						try {
							if (mqQueue != null) {
								mqQueue.close();
							}
						} finally {
							if (mqQM != null) {
								// after a failed put the segments put so far are backed out, not committed
								mqQM.backout();
								mqQM.disconnect();
							}
						}
					}
				} catch (MQException e) {
					e.printStackTrace();
					throw new MessageException(e.getMessage());
				}

			}
		}
	}
	
}
