/*
 * Forwards every key read and write to one PropertiesManager created for the given file path,
 * adding no logic of its own.
 */
package com.nk.tool.property;

public class PropertyManagerProxy {

	PropertiesManager propertyManager;

	public PropertyManagerProxy(String filePath) {
		propertyManager = new PropertiesManager(filePath);
	}

	// 获得配置信息
	public String loadProperty(String key) {
		return this.propertyManager.loadProperty(key);
	}

	// 设置配置信息
	public void setProperty(String key, String value) {
		this.propertyManager.setProperty(key, value);
	}

}
