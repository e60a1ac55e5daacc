/*
 * Concrete factory reached through getFactoryInstance; each getter delegates to its
 * implementation's static accessor, except the messaging getters, which construct a new processor
 * on every call.
 */
package com.nk.tool;

import com.nk.tool.code.CodeManager;
import com.nk.tool.code.base64.Base64Code;
import com.nk.tool.encrypt.EncryptTool;
import com.nk.tool.encrypt.JavaStandardEncrypt;
import com.nk.tool.jm.JavaMessage;
import com.nk.tool.jm.jms.JMSProcess;
import com.nk.tool.jm.mq.MQProcessor;
import com.nk.tool.xml.Dom4jXMLResolver;
import com.nk.tool.xml.inf.XMLResolver;
import com.nk.tool.zip.JavaStandardZip;
import com.nk.tool.zip.ZipTool;

import java.util.Hashtable;

import org.apache.log4j.Logger;

public class NKToolFactoryHelp implements NKToolFactory {
	
	/**
	 * Built when the class loads, so getFactoryInstance needs no locking and always returns this
	 * object.
	 */
	private static NKToolFactoryHelp factory=new NKToolFactoryHelp();
	
	public Hashtable tools=null;
	
	private NKToolFactoryHelp(){
		 tools=new Hashtable();

	}
	
	public static NKToolFactory getFactoryInstance()
	{
		return factory;
	}

	public EncryptTool getEncryptTool() {
		return JavaStandardEncrypt.getJavaStandardEncryptInstance();
	}

	public Logger getLogTool(String appName) {
		// Log4j hands back the same Logger for the same name, so repeated calls with one appName
		// share it.
		return Logger.getLogger(appName);
	}

	public XMLResolver getXMLResolver() {
		return Dom4jXMLResolver.getXMLResolver();
	}

	public ZipTool getZipTool() {
		return JavaStandardZip.getZipInstance();
	}

	public JavaMessage getJavaMessage() {
		return new MQProcessor();
	}

	public JavaMessage getJavaMessage(String selectType) {
		// Case is ignored; MQ and FTPMQ give an MQProcessor, JMS a JMSProcess, SOAP and anything
		// else give null, and a null selectType throws NullPointerException.
		if (selectType.equalsIgnoreCase("MQ")) {
			return new MQProcessor();
		} else if (selectType.equalsIgnoreCase("FTPMQ")) {
			return new MQProcessor();
		} else if (selectType.equalsIgnoreCase("JMS")) {
			return new JMSProcess();
		} else if (selectType.equalsIgnoreCase("SOAP")) {
			return null;
		} else {
			return null;
		}

	}
	
	public CodeManager getCodeManager() {
		return Base64Code.getInstance();
	}

}
