package com.nk.tool.jm;

import java.util.Map;

public interface JavaMessage {
	/**
	 * 初始化消息工具
	 * @param property
	 */
	void initEnvironment(Property property) throws MessageException;
	/**
	 * 发送string
	 * @param message
	 */
	void send(String message, Property property) throws MessageException;
	
	/**
	 * 发送byte
	 * @param message
	 */
	void send(byte[] message, Property property) throws MessageException;
	/**
	 * 获取message
	 */
	String receive(Property property, boolean sendMode)throws MessageException;
	/**
	 * 接收byte
	 */
	byte[] receiveBytes(Property property, boolean sendMode)throws MessageException;
	
	/**
	 * 分包发送message
	 * @param segSize 每个包的尺寸
	 * @param sendHeader 是否发送包头
	 */
	void send(String content, Property property, int segSize, boolean sendHeader)throws MessageException;
	/**
	 * 分包发送文件，之后发送message
	 * @param content
	 * @param property
	 * @param segSize
	 * @param files
	 * @param batchId
	 * @throws MessageException
	 */
	void send(String content, Property property, int segSize, Map files, String batchId)throws MessageException;
	
	/**
	 * 释放资源
	 * @throws MessageException
	 */
	void destroyEnvironment()throws MessageException;
	
}
