/*
 * Value key for caching queue managers. Two keys are equal when host, channel, queue manager,
 * ccsid and port all match, and a null string equals only another null.
 */
package com.nk.tool.jm.mq;

import java.util.Objects;

/**
 * QueueManager缓存的键：五项连接参数都相同时相等
 * 
 */
public class MQManagerProperties {
	
	private final String host;
	
	private final String channel;
	
	private final String queueManager;
	
	private final int ccsid;
	
	private final int port;

	public MQManagerProperties(String host, String channel, String queueManager, int ccsid, int port) {
		this.host = host;
		this.channel = channel;
		this.queueManager = queueManager;
		this.ccsid = ccsid;
		this.port = port;
	}

	public boolean equals(Object obj) {
		// instanceof is also false for null, so equals(null) returns false.
		if (!(obj instanceof MQManagerProperties)) {
			return false;
		}
		MQManagerProperties other = (MQManagerProperties) obj;
		return Objects.equals(host, other.host) && Objects.equals(channel, other.channel)
				&& Objects.equals(queueManager, other.queueManager) && ccsid == other.ccsid && port == other.port;
	}

	/**
	 * Hashes the same five fields that equals compares, so equal keys always give equal hashes, as
	 * hash maps require.
	 */
	public int hashCode() {
		return Objects.hash(host, channel, queueManager, ccsid, port);
	}
}
