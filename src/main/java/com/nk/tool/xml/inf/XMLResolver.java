package com.nk.tool.xml.inf;

import com.nk.tool.exception.WrongXMLException;

import java.io.InputStream;

/**
 * Implementations turn XML text or streams into DataElement trees and back into strings.
 */
public interface XMLResolver {

	/**
	 * <p>Description:将xml字符串解析为dataElement对象。</p>
	 * @param xml
	 * @return
	 */
    public DataElement resolveXML(String xml) throws WrongXMLException;
    /**
	 * <p>Description:将指定的InputStream解析为dataElement对象。</p>
	 * @param xmlIn
	 * @return
	 */
    public DataElement resolveXML(InputStream xmlIn) throws WrongXMLException;

    /**
	 * <p>Description:将dataElement对象转变为一个xml字符串。</p>
	 * @param de
	 * @return
	 */
    public String construct(DataElement de);
}
