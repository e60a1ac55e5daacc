/*
 * Shared constants for the tool library: a log4j file name, tool keys, zip levels, exception codes
 * with their messages, and the text of boolean values.
 */
package com.nk.tool.common;

public final class ToolsConstant {

	public static String LOG_4_J_FILE="log4j.nk.xml";
	
	public static String XML_TOOL="XML";
	public static String LOG_TOOL="LOG";
	public static String ZIP_TOOL="ZIP";
	public static String ENCRYPT_TOOL="ENCRYPT";
	
	/**
	 * These values match java.util.zip.Deflater's DEFAULT_COMPRESSION, NO_COMPRESSION, BEST_SPEED
	 * and BEST_COMPRESSION.
	 */
	public static int ZIP_LEVEL_DEFAULT_COMPERSSION=-1;
	public static int ZIP_LEVEL_NO_COMPERSSION=0;
	public static int ZIP_LEVEL_BEST_SPEED=1;
	public static int ZIP_LEVEL_BEST_COMPERSSION=9;
	
	public static String VAL_NULL_STRING="";
	public static char VAL_EMT_SEPARATOR='.';
	/**
	 * -1 marks a position that was not found, the same value String.indexOf returns for a miss.
	 */
	public static int VAL_POS_INVALID=-1;
	
	public static int CD_EXP_BASE=1;
	public static int CD_EXP_lOG=10;
	public static int CD_EXP_ZIP=11;
	public static int CD_EXP_ENCRYPT=12;
	public static int CD_EXP_CODING=13;
	public static int CD_EXP_DATE=14;
	public static int CD_EXP_DB2=15;
	public static int CD_EXP_FILE=16;
	public static int CD_EXP_FTP=17;
	public static int CD_EXP_MD5=18;
	
	public static int CD_EXP_XML=20;
	/**
	 * XML sub-codes append one digit to the XML base code 20, giving 201 to 204.
	 */
	public static int CD_EXP_XML_WRONG=201;
	public static int CD_EXP_XML_ERR_VAL=202;
	public static int CD_EXP_XML_NULL_EMT=203;
	public static int CD_EXP_XML_NULL_ATTR=204;
	
	public static int CD_EXP_MSG=30;
	
	public static String MSG_XML_NULL_EMT="Target Element is not exists!";
	public static String MSG_XML_NULL_ATTR="Target Attribute is not exists!";
	public static String MSG_XML_PRS_VAL="Can't conver variable!";
	public static String BOOL_TRUE="true";
	public static String BOOL_FALSE="false";
	
	/**
	 * Each code is paired with the info text declared right after it.
	 */
	public static int DB2ConnException_conn_code=4097;
	public static String DB2ConnException_conn_Info="获取DB2数据源连接失败!";
	
	public static int OBJECT_TO_XML_code=4098;
	public static String OBJECT_TO_XML_info="XML报文解析对象空指针异常！";

}
