/*
 * Contract for handing out the library's tools: encryption, XML resolving, zipping, named log4j
 * loggers, messaging clients chosen by type, and an encoder for bytes and files.
 */
package com.nk.tool;

import com.nk.tool.code.CodeManager;
import com.nk.tool.encrypt.EncryptTool;
import com.nk.tool.jm.JavaMessage;
import com.nk.tool.xml.inf.XMLResolver;
import com.nk.tool.zip.ZipTool;

import org.apache.log4j.Logger;

public interface NKToolFactory {
	
	public EncryptTool getEncryptTool();
	
	public XMLResolver getXMLResolver();
	
	public ZipTool getZipTool();
	
	public Logger getLogTool(String appName);
	
	public JavaMessage getJavaMessage();
	
	public JavaMessage getJavaMessage(String selectType);
	
	public CodeManager getCodeManager();

}
