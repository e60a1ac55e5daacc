/*
 * Stand-in for IBM MQ's MQQueue (no queue manager runs here): a queue of the in-process queue
 * manager. A get takes the first shown message whose correlation id matches; with the
 * complete-message option a segment comes back joined with the segments after it.
 */
package com.ibm.mq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MQQueue {

	private static final int MQPMO_SYNCPOINT = 2;

	private static final int MQGMO_WAIT = 1;

	private static final int MQGMO_COMPLETE_MSG = 65536;

	private static final int MQMO_MATCH_CORREL_ID = 2;

	private static final int MQMF_SEGMENT = 2;

	private static final int MQMF_LAST_SEGMENT = 4;

	private static final byte[] ANY_ID = new byte[24];

	private final MQQueueManager queueManager;

	private final LinkedList<MQMessage> messages;

	MQQueue(MQQueueManager queueManager, LinkedList<MQMessage> messages) {
		this.queueManager = queueManager;
		this.messages = messages;
	}

	public void put(MQMessage message) throws MQException {
		put(message, new MQPutMessageOptions());
	}

	public void put(MQMessage message, MQPutMessageOptions putOptions) throws MQException {
		if ((putOptions.options & MQPMO_SYNCPOINT) != 0) {
			queueManager.putPending(messages, message.copy());
		} else {
			deliver(messages, message.copy());
		}
	}

	static void deliver(LinkedList<MQMessage> queue, MQMessage message) {
		synchronized (queue) {
			queue.add(message);
			queue.notifyAll();
		}
	}

	public void get(MQMessage message, MQGetMessageOptions getOptions) throws MQException {
		boolean complete = (getOptions.options & MQGMO_COMPLETE_MSG) != 0;
		long deadline = System.currentTimeMillis() + getOptions.waitInterval;
		synchronized (messages) {
			while (!take(message, complete, (getOptions.matchOptions & MQMO_MATCH_CORREL_ID) != 0)) {
				long left = deadline - System.currentTimeMillis();
				if ((getOptions.options & MQGMO_WAIT) == 0 || (getOptions.waitInterval >= 0 && left <= 0)) {
					throw new MQException(2, 2033);
				}
				try {
					messages.wait(getOptions.waitInterval < 0 ? 0 : left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new MQException(2, 2033);
				}
			}
		}
	}

	/**
	 * Takes the first message that matches (by correlation id, when asked) into the given one;
	 * false when none, or when a segmented message is not yet whole.
	 */
	private boolean take(MQMessage message, boolean complete, boolean byCorrelationId) {
		// Message id is never compared in this stub, unlike IBM MQ, which matches on it too when
		// matchOptions holds MQMO_MATCH_MSG_ID.
		byte[] wanted = byCorrelationId ? padded(message.correlationId) : ANY_ID;
		for (int i = 0; i < messages.size(); i++) {
			MQMessage first = messages.get(i);
			byte[] id = padded(first.correlationId);
			if (!Arrays.equals(wanted, ANY_ID) && !Arrays.equals(wanted, id)) {
				continue;
			}
			List<MQMessage> parts = new ArrayList<MQMessage>();
			parts.add(first);
			if (complete && (first.messageFlags & MQMF_SEGMENT) != 0) {
				for (int j = i + 1; j < messages.size() && (parts.get(parts.size() - 1).messageFlags & MQMF_LAST_SEGMENT) == 0; j++) {
					if (Arrays.equals(id, padded(messages.get(j).correlationId))) {
						parts.add(messages.get(j));
					}
				}
				if ((parts.get(parts.size() - 1).messageFlags & MQMF_LAST_SEGMENT) == 0) {
					continue;
				}
			}
			messages.removeAll(parts);
			message.fillFrom(parts);
			return true;
		}
		return false;
	}

	private static byte[] padded(byte[] id) {
		return id == null ? ANY_ID : Arrays.copyOf(id, 24);
	}

	/**
	 * Does nothing here, so the queue stays usable, unlike IBM MQ, where calls after close fail.
	 */
	public void close() throws MQException {
	}
}
