/*
 * Holds the settings for one MQ or JMS exchange as plain private fields with accessors. These
 * cover where the queue manager is (host, port, channel, ccsid, manager name), which queues carry
 * requests and replies, the id to send, a timeout, a retry count and a JNDI name for a connection
 * factory. A caller fills an instance before passing it to a message processor. Nothing is
 * validated, so unset numbers stay 0 and unset references stay null.
 */
package com.nk.tool.jm.mq;

import com.nk.tool.jm.Property;

/**
 * MQ/JMS消息工具配置
 * 
 */
public class JMQProperty implements Property {
	
	private String host;
	
	private int port;
	
	private String channel;
	
	private int ccsid;
	
	private String queueManager;
	
	private String requestQueue;
	
	private String responseQueue;
	
	/**
	 * 消息ID，发送时作为correlationId
	 */
	private byte[] messageId;
	
	private int timeOut;
	
	/**
	 * 已尝试的次数，由MQProcessor累加
	 */
	private int cycles;
	
	/**
	 * JMS连接工厂的JNDI名
	 */
	private String connFactory;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getCcsid() {
		return ccsid;
	}

	public void setCcsid(int ccsid) {
		this.ccsid = ccsid;
	}

	public String getQueueManager() {
		return queueManager;
	}

	public void setQueueManager(String queueManager) {
		this.queueManager = queueManager;
	}

	public String getRequestQueue() {
		return requestQueue;
	}

	public void setRequestQueue(String requestQueue) {
		this.requestQueue = requestQueue;
	}

	public String getResponseQueue() {
		return responseQueue;
	}

	public void setResponseQueue(String responseQueue) {
		this.responseQueue = responseQueue;
	}

	public byte[] getMessageId() {
		return messageId;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later changes to that array alter the
	 * id that goes out.
	 */
	public void setMessageId(byte[] messageId) {
		this.messageId = messageId;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public int getCycles() {
		return cycles;
	}

	public void setCycles(int cycles) {
		this.cycles = cycles;
	}

	public String getConnFactory() {
		return connFactory;
	}

	public void setConnFactory(String connFactory) {
		this.connFactory = connFactory;
	}
}
