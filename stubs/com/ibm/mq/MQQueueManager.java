/*
 * Stand-in for IBM MQ's MQQueueManager (no queue manager runs here): a connection to a queue
 * manager that lives in this JVM, one for each port and name, shared by all that connect to it.
 * Only this machine is served; any other host is refused at once with reason 2059.
 */
package com.ibm.mq;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class MQQueueManager {

	/**
	 * The queues of each queue manager, by "port/name", then by queue name.
	 */
	private static final Map<String, Map<String, LinkedList<MQMessage>>> MANAGERS = new HashMap<String, Map<String, LinkedList<MQMessage>>>();

	private final Map<String, LinkedList<MQMessage>> queues;

	/**
	 * Messages put under syncpoint on this connection, each with its queue, shown at commit.
	 */
	private final Map<MQMessage, LinkedList<MQMessage>> pending = new LinkedHashMap<MQMessage, LinkedList<MQMessage>>();

	private boolean connected;

	public MQQueueManager(String queueManagerName) throws MQException {
		String host = MQEnvironment.hostname;
		if (!(host == null || host.isEmpty() || host.equals("localhost") || host.equals("::1")
				|| host.matches("127(\\.\\d{1,3}){3}"))) {
			throw new MQException(2, 2059);
		}
		synchronized (MANAGERS) {
			String key = MQEnvironment.port + "/" + queueManagerName;
			if (!MANAGERS.containsKey(key)) {
				MANAGERS.put(key, new HashMap<String, LinkedList<MQMessage>>());
			}
			queues = MANAGERS.get(key);
		}
		connected = true;
	}

	public MQQueueManager(String queueManagerName, MQSimpleConnectionManager connectionManager) throws MQException {
		this(queueManagerName);
	}

	public boolean isConnected() {
		return connected;
	}

	public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName, String dynamicQueueName,
			String alternateUserId) throws MQException {
		if (queueName == null || queueName.isEmpty()) {
			throw new MQException(2, 2085);
		}
		synchronized (queues) {
			// Any name opens a queue, made on first use, and openOptions are ignored, unlike IBM
			// MQ, which refuses an undefined queue with 2085.
			if (!queues.containsKey(queueName)) {
				queues.put(queueName, new LinkedList<MQMessage>());
			}
			return new MQQueue(this, queues.get(queueName));
		}
	}

	synchronized void putPending(LinkedList<MQMessage> queue, MQMessage message) {
		pending.put(message, queue);
	}

	public synchronized void commit() throws MQException {
		for (Map.Entry<MQMessage, LinkedList<MQMessage>> put : pending.entrySet()) {
			MQQueue.deliver(put.getValue(), put.getKey());
		}
		pending.clear();
	}

	public synchronized void backout() throws MQException {
		pending.clear();
	}

	public void disconnect() throws MQException {
		commit();
		connected = false;
	}
}
