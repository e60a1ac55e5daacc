package com.nk.tool.jm;

/**
 * 消息工具配置
 * 
 *
 */
public interface Property {
	
}
