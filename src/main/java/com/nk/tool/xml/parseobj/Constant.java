/*
 * Fixed strings shared by ParseObj and ResolveToXml: map keys for reflected field data, the getter
 * prefix, type names that choose a value conversion, and the tag pieces and document header that
 * ResolveToXml joins into XML text.
 */
package com.nk.tool.xml.parseobj;

/**
 * 常量类
 */
public class Constant {
 /**
  * 匹配用的常量
  */
 public static final String		RES_OPERATORSETMETHOD	= "operatorSetMethod";		//set方法对象的常量
 public static final String		RES_FIELDSETMETHOD		= "fieldSetMethod";
 public static final String		RES_OPERATORVALUE		= "operatorValue";			//值的常量
 public static final String		RES_OPERATORGETMETHOD	= "operatorGetMethod";		//get方法对象的常量
 public static final String		RES_FIELDGETMETHOD		= "fieldGetMethod";
 public static final String		RES_OPERATOR			= "operator";				//方法前缀的常量
 public static final String		RES_GETMETHOD			= "get";
 public static final String		RES_SETMETHOD			= "set";
 public static final String		RES_OPR					= "_opr";					//对象前缀的常量
 public static final String		RES_ROOTSTART			= "<ROOT>";					//根节点开始标签
 public static final String		RES_ROOTEND				= "</ROOT>";
 public static final String		RES_FIELD				= "field";
 public static final String		RES_TYPE				= "type";
 public static final String		RES_FIELDVALUE			= "fieldValue";
 /**
  * These type names are compared with the last dot-separated segment of a field's declared type,
  * so "double" matches only the primitive and not java.lang.Double.
  */
 public static final String		RES_SET					= "Set";
 public static final String		RES_LIST				= "List";
 public static final String		RES_STRING				= "String";
 public static final String		RES_DATE				= "Date";
 public static final String		RES_TIMESTAMP			= "Timestamp";
 public static final String		RES_DOUBLE				= "double";
 public static final String		RES_LEFTSIGN			= "<";			//左符
 public static final String		RES_RIGHTSIGN			= ">";			//右符
 public static final String		RES_LEFTENDSIGN			= "</";			//左结束符
 /**
  * The declaration names GB2312, so bytes written from the resulting string must use that encoding
  * for the header to hold.
  */
 public static final String 	RES_TITLE1 				= "<?xml version=\"1.0\" encoding=\"GB2312\" standalone=\"yes\"?>";
 /**
  * The stylesheet path is placed between this piece and RES_TITLE3 as given, inside single quotes.
  */
 public static final String 	RES_TITLE2 				= "<?xml-stylesheet type='text/xsl' href='";
 public static final String 	RES_TITLE3 				= "'?>";

}
