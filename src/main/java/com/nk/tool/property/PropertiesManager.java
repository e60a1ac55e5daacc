/*
 * Reads or writes single keys in the properties file at configPath, reloading the whole file into
 * one shared Properties object on every call. Both methods hold the instance lock and propLock, so
 * calls on one manager run one at a time. loadProperty logs failures and returns null, while
 * setProperty logs them and throws NKToolException.
 */
package com.nk.tool.property;

import com.nk.tool.NKUtility;
import com.nk.tool.exception.NKToolException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.Logger;

public class PropertiesManager {
	private static final Logger log = Logger.getLogger(PropertiesManager.class);

	private Properties prop = new Properties(); // 系统参数

	private Object propLock = new Object();

	private String configPath = "";

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	public PropertiesManager(String configPath) {
		this.configPath = configPath;
	}

	/**
	 * 按照key值装载属性
	 * 
	 * @param key
	 *            String
	 */
	public synchronized String loadProperty(String key) {
		FileInputStream fis = null;
		try {
			synchronized (propLock) {

				fis = new FileInputStream(configPath);
				if (prop == null)
					prop = new Properties();
				// load adds to the existing entries without clearing them, so keys read earlier
				// stay in prop even if the file no longer has them.
				prop.load(fis);
				String result = prop.getProperty(key);

				fis.close();
				fis = null;
				return result;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error("获得配置信息失败");
		} finally {
			NKUtility.closeQuietly(fis);
		}
		return null;
	}

	/**
	 * 按照key值保存属性
	 * 
	 * @param key
	 *            String
	 */
	public synchronized void setProperty(String key, String value) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			synchronized (propLock) {
				fis = new FileInputStream(configPath);
				if (prop == null)
					prop = new Properties();
				prop.load(fis);// 加载属性列表

				// Opening this stream empties the file, which is why the file is loaded first;
				// store then writes back every key in prop plus the new one.
				fos = new FileOutputStream(new File(configPath));
				prop.setProperty(key, value);
				prop.store(fos, "config.properties----" + new Date());
				fis.close();
				fos.close();
			}
		} catch (Exception ex) {
			log.error("保存配置文件异常：" + ex.toString());
			throw new NKToolException(ex.toString());
		} finally {
			NKUtility.closeQuietly(fis);
			NKUtility.closeQuietly(fos);
		}
	}

}
