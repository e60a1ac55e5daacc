package com.nk.tool.xml;

import com.nk.tool.xml.inf.XMLResolver;

/**
 * <p>Title:创建xmlHelp的工厂 </p>
 */
public class XMLHelpFactory {
    /**
     * Caches the first resolver built; later calls return it whatever impType they pass, and the
     * unsynchronized check can create more than one under concurrent first use.
     */
    public static  XMLResolver fac=null;

    /**
     * <p>Descript:创建xmlHelp的入口</p>
     * @param impType 实现类
     * @return XMLResolverImpl XMLResolver的一个实现类
     * @exception ClassNotFoundException 无法创建该实现类。
     * @see com.nk.tool.xml.Dom4jXMLResolver
     */
    public static XMLResolver getInstance(String impType) throws ClassNotFoundException,IllegalAccessException,InstantiationException{
        if(fac==null){
            // impType is a prefix of the class name, e.g. "Dom4j" loads
            // com.nk.tool.xml.Dom4jXMLResolver, which must have an accessible no-argument
            // constructor.
            Class needClass = Class.forName("com.nk.tool.xml."+impType+"XMLResolver");
            fac=(XMLResolver)needClass.newInstance();
        }
        return fac;
    }
}
