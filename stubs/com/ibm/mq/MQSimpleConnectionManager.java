/*
 * Stand-in for IBM MQ's MQSimpleConnectionManager (no queue manager runs here): keeps the pool
 * settings it is given; the in-process queue manager needs no pool.
 */
package com.ibm.mq;

/**
 * Settings are only stored here; IBM MQ's class pools connections.
 */
public class MQSimpleConnectionManager {

	private int active;

	private long timeout;

	private int maxConnections;

	private int maxUnusedConnections;

	public void setActive(int active) {
		this.active = active;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public void setMaxUnusedConnections(int maxUnusedConnections) {
		this.maxUnusedConnections = maxUnusedConnections;
	}
}
