/*
 * A single shared facade over one ResolveToXml: each method returns the built XML as a String and
 * replaces any failure with an XMLException carrying the fixed OBJECT_TO_XML code and info.
 */
package com.nk.tool.xml.parseobj;

import com.nk.tool.common.ToolsConstant;
import com.nk.tool.exception.XMLException;

import java.util.List;
import java.util.Map;

public class ParseObjProxy {
	private static ParseObjProxy parseObjProxy = new ParseObjProxy();
	/**
	 * Every caller goes through this one ResolveToXml, including its date formatters.
	 */
	private static ResolveToXml delegate = null;

	static {
		delegate = new ResolveToXml();
	}

	private ParseObjProxy() {
	}

	public static ParseObjProxy getInstance() {
		return parseObjProxy;
	}
	@SuppressWarnings("unchecked")
	public String resolveMapToXml(Map<String,Object> condition,String xslPath) throws XMLException{
		try{
			return delegate.ResolveMapToXmlWithNode(condition,xslPath).toString();
		}catch (Exception e) {
			XMLException xmlException = new XMLException(ToolsConstant.OBJECT_TO_XML_code, ToolsConstant.OBJECT_TO_XML_info);
			// Only the stack trace of the original exception is copied; its type and message are
			// not kept in the thrown exception.
			xmlException.setStackTrace(e.getStackTrace());
			throw xmlException;
		}
	}
	@SuppressWarnings("unchecked")
	public String resolveListToXmlWithNode(List list,String xslPath)throws XMLException{
		try{
			return delegate.resolveListToXmlWithNode(list,xslPath).toString();
		}catch (Exception e) {
			XMLException xmlException = new XMLException(ToolsConstant.OBJECT_TO_XML_code, ToolsConstant.OBJECT_TO_XML_info);
			xmlException.setStackTrace(e.getStackTrace());
			throw xmlException;
		}
	}
	public String resolveObjToXmlWithNode(Object obj,String xslPath) throws XMLException{
		try{
			return delegate.resolveObjToXmlWithNode(obj,xslPath).toString();
		}catch (Exception e) {
			XMLException xmlException = new XMLException(ToolsConstant.OBJECT_TO_XML_code, ToolsConstant.OBJECT_TO_XML_info);
			xmlException.setStackTrace(e.getStackTrace());
			throw xmlException;
		}
	}
}
