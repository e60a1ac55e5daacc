/*
 * Test harness for MQ. main fills a JMQProperty, reads a local text file into a buffer, then times
 * one receive through the factory's JavaMessage and prints the time. The static send helper
 * connects through a given connection manager, puts ten segments and commits, printing how long
 * each stage took. Both depend on connection values from the JMQProperty, which send copies into
 * the static MQEnvironment fields.
 */
package com.nk.tool.test;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.MQSimpleConnectionManager;
import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.jm.JavaMessage;
import com.nk.tool.jm.mq.JMQProperty;

import java.io.BufferedReader;
import java.io.FileReader;

public class MQTest {
	public static void main(String[] args) throws Exception {

		JMQProperty mqProperty = new JMQProperty();
		mqProperty.setHost("203.0.113.41");
		mqProperty.setPort(10002);
		mqProperty.setChannel("SYSTEM.AUTO.SVRCONN");
		mqProperty.setCcsid(819);

		mqProperty.setQueueManager("QM_ECMDEV");
		mqProperty.setRequestQueue("q");
		mqProperty.setResponseQueue("q");

		mqProperty.setMessageId("1".getBytes());
		mqProperty.setTimeOut(3000);

		JavaMessage processor = NKToolFactoryHelp.getFactoryInstance().getJavaMessage();

		String result = null;
		long startTime1 = System.currentTimeMillis();

		FileReader fr = new FileReader("c:/22.txt");
		BufferedReader br = new BufferedReader(fr);
		StringBuffer sb = new StringBuffer();
		String temp = "";
		// readLine drops line terminators, so sb holds all lines joined with no separators.
		while ((temp = br.readLine()) != null) {
			sb.append(temp);
		}
		fr.close();
		br.close();

		// startTime2 is taken after the file is read, so the printed time covers only the receive
		// call.
		long startTime2 = System.currentTimeMillis();

		result = processor.receive(mqProperty, true);

		long endTime2 = System.currentTimeMillis();

		System.out.println("receive time:" + (endTime2 - startTime2));
	}

	static void send(JMQProperty mqProperty, MQSimpleConnectionManager connMan) {
		long time1 = System.currentTimeMillis();
		long start = time1;
		// -------------------------------------------------------------------
		// Set up MQ environment
		// -------------------------------------------------------------------
		MQEnvironment.hostname = mqProperty.getHost();
		MQEnvironment.channel = mqProperty.getChannel();
		MQEnvironment.CCSID = mqProperty.getCcsid();
		MQEnvironment.port = mqProperty.getPort();
		MQEnvironment.properties.put("transport", "MQSeries");
		long time2 = System.currentTimeMillis();
		System.out.println("env cost:" + (time2 - time1));
		// ----------------------------------------------------------------------
		// Variables
		// ---------------------------------------------------------------------
		MQQueueManager queueManager = null;
		MQQueue queue = null;
		// ---------------------------------------------------------------------
		// Try to connect to the Queue Manager. If an exception occurs, catch it
		// and print the problem.
		try {
			// -----------------------------------------------------------------
			// Connect to the required Queue Manager through the given
			// connection manager.
			time1 = System.currentTimeMillis();
			// Passing connMan makes the connection come from that connection manager instead of
			// being a standalone one.
			queueManager = new MQQueueManager(mqProperty.getQueueManager(),
					connMan);
			time2 = System.currentTimeMillis();
			System.out.println("qmgr cost:" + (time2 - time1));
			// -----------------------------------------------------------------
			// Set up options on the queue we wish to open:
			// open queue for output but not if MQM has a
			// quiesce request outstanding.
			// -----------------------------------------------------------------
			int openOptions = 8208;
			queue = queueManager.accessQueue(mqProperty.getRequestQueue(),
					openOptions, null, null, null);

			// ---------------------------------------------------------------------
			// Define a simple MQ message and write ten segments into it.
			// ---------------------------------------------------------------------
			time1 = System.currentTimeMillis();
			// time2 still holds the time just after connecting, so this interval measures the
			// accessQueue call.
			System.out.println("queue cost:" + (time1 - time2));
			MQPutMessageOptions pmo = new MQPutMessageOptions();
			pmo.options = 32768;
			MQMessage mqMessage = new MQMessage();
			// Ten puts of one reused message: iterations 0 to 8 are flagged as segments and
			// iteration 9 as the last; for example, i = 3 writes "test 3".
			for (int i = 0; i < 10; i++) {
				if (i == 9) {
					// MQMF_LAST_SEGMENT
					mqMessage.messageFlags = 4;
				} else {
					// MQMF_SEGMENT
					mqMessage.messageFlags = 2;
				}

				String message = "test " + i;
				// Clearing keeps each put to its own text; without it the body would grow with
				// every iteration.
				mqMessage.clearMessage();
				// getBytes uses the platform default charset.
				mqMessage.write(message.getBytes());

				// -----------------------------------------------------------------
				// put the message on the queue
				// -----------------------------------------------------------------

				time1 = System.currentTimeMillis();
				queue.put(mqMessage, pmo);
				time2 = System.currentTimeMillis();
				System.out.println("send cost:" + (time2 - time1));
			}
			// -----------------------------------------------------------------
			// Committing the changes
			// -----------------------------------------------------------------
			queueManager.commit();
		} // end try
		catch (Exception e) {
			// Errors are only printed, so the caller gets no sign of failure.
			e.printStackTrace();
		} finally {
			try {
				// If the connection failed, queueManager is null and disconnect throws
				// NullPointerException, which the catch below prints like any other cleanup error.
				time1 = System.currentTimeMillis();
				// -----------------------------------------------------------------
				// Close the queue
				// -----------------------------------------------------------------
				if (queue != null)
					queue.close();
				// -----------------------------------------------------------------
				// Disconnect from the queue manager
				// -----------------------------------------------------------------
				queueManager.disconnect();
				time2 = System.currentTimeMillis();
				System.out.println("destroy cost:" + (time2 - time1));
				// The total runs from start, taken on entry, so it includes the environment setup.
				System.out.println("total :" + (time2 - start));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
