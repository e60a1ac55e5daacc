/*
 * Builds XML text by string concatenation rather than through a DOM. The public entry points write
 * the declaration, a stylesheet instruction for the given path and a ROOT element, then put each
 * object in an element named after its simple class name. resolveObjToXml fills that element with
 * one child per declared field taken from ParseObj, and recurses into Set and List fields. Maps
 * are written key by key, nesting into HashMap values.
 */
package com.nk.tool.xml.parseobj;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 处理类
 */
 public class ResolveToXml<E> {
	/**
	 * Used for Timestamp fields, giving date and time; formatDate is used for Date fields.
	 */
	private SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * 转换类对象Name
	 * @param value
	 * @return
	 */
	private String convertValue(String value){
		// Keeps the text after the last dot: "com.x.User" gives "User", the type string "class
		// java.util.Date" gives "Date", and "int" stays "int".
		String[] v = value.split("\\.");
		return v[v.length -1];
	}
	/**
	 * 转义XML文本中的特殊字符
	 * @param value
	 * @return String
	 */
	private static String escapeXml(String value){
		// Ampersands are replaced first so the entities added after them are not escaped again;
		// only text values pass through here, while element names from fields, classes and map
		// keys are written as they are.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	/**
	 * 功能:将对象转换成XML
	 * 集合专用（对象不含子对象集合）
	 * 带根结点
	 * @param list
	 * @param xslPath
	 * @return StringBuffer
	 */
	@SuppressWarnings("unchecked")
	public StringBuffer resolveListToXmlWithNode(List<E> list,String xslPath){
		StringBuffer buffer = new StringBuffer();
		buffer.append(Constant.RES_TITLE1);
		buffer.append(Constant.RES_TITLE2 + xslPath + Constant.RES_TITLE3);
		buffer.append(Constant.RES_ROOTSTART);
		if(list != null){
			for(Object e : list){
		    	Class c = e.getClass();
		    	String className = convertValue(c.getName());
		    	buffer.append(Constant.RES_LEFTSIGN + className + Constant.RES_RIGHTSIGN);
		    	resolveObjToXml(e,buffer);
		    	buffer.append(Constant.RES_LEFTENDSIGN + className + Constant.RES_RIGHTSIGN);
		    }
		}
		buffer.append(Constant.RES_ROOTEND);
		return buffer;
	}
	/**
	 * 功能:将对象制成XML
	 * 基类
	 * 
	 * @param obj
	 * @return StringBuffer
	 */
	private StringBuffer resolveObjToXml(Object obj, StringBuffer buffer) {
		List arr = ParseObj.getFieldAndTypeAndValue(obj);
		for (Object o : arr) {
			Map m = (HashMap) o;
			String fieldName = ((Field) m.get(Constant.RES_FIELD)).getName();
			String type = convertValue(m.get(Constant.RES_TYPE).toString());
			// Stays a single space for null values and for Set and List fields, so those elements
			// end with " " after any nested elements.
			String fieldValue = " ";
			buffer.append(Constant.RES_LEFTSIGN + fieldName + Constant.RES_RIGHTSIGN);
			// The test uses the field's declared type, so a field declared as HashSet or ArrayList
			// yields "HashSet" or "ArrayList" and is written through toString instead.
			if (type.equals(Constant.RES_SET)) {
				this.resolveSetToXml(m, buffer);
			} else if (type.equals(Constant.RES_LIST)) {
				this.resolveListToXml(m, buffer);
			} else {
				if (m.get(Constant.RES_FIELDVALUE) != null) {
					if (type.equals(Constant.RES_DATE)) {
						fieldValue = this.formatDate.format((Date) m.get(Constant.RES_FIELDVALUE));
					} else if (type.equals(Constant.RES_TIMESTAMP)) {
						// Timestamp extends Date, so the cast holds and the value keeps its time
						// of day.
						fieldValue = this.formatDateTime.format((Date) m.get(Constant.RES_FIELDVALUE));
					} else if (type.equals(Constant.RES_DOUBLE)){
						// Only primitive double fields reach this branch; for example 0.5 is
						// written as "0.50".
						fieldValue = this.getDoubleNum(Double.parseDouble(m.get(Constant.RES_FIELDVALUE).toString()));
					} else {
						fieldValue = escapeXml(m.get(Constant.RES_FIELDVALUE).toString());
					}
				}else{
					fieldValue = " ";
				}
			}
			buffer.append(fieldValue);
			buffer.append(Constant.RES_LEFTENDSIGN + fieldName + Constant.RES_RIGHTSIGN);
		}
		return buffer;
	}	
	/**
	 * 将Set转换成XML
	 * 
	 * @param map
	 * @param buffer
	 * @return void
	 */
	@SuppressWarnings("unchecked")
	private void resolveSetToXml(Map map, StringBuffer buffer) {
		// A Set field must hold a HashSet at runtime, and a List field an ArrayList, or these
		// casts throw.
		HashSet set = (HashSet) map.get(Constant.RES_FIELDVALUE);
		if (set != null) {
			Iterator itSet = set.iterator();
			while (itSet.hasNext()) {
				Object object = itSet.next();
				Class c = object.getClass();
		    	String className = convertValue(c.getName());
		    	buffer.append(Constant.RES_LEFTSIGN + className + Constant.RES_RIGHTSIGN);
		    	resolveObjToXml(object,buffer);
		    	buffer.append(Constant.RES_LEFTENDSIGN + className + Constant.RES_RIGHTSIGN);
			}
		}else{
			return;
		}
	}
	
	/**
	 * 将List转换成XML
	 * 
	 * @param map
	 * @param buffer
	 * @return void
	 */
	@SuppressWarnings("unchecked")
	private void resolveListToXml(Map map, StringBuffer buffer) {
		ArrayList list = (ArrayList) map.get(Constant.RES_FIELDVALUE);
		if (list != null) {
			Iterator itList = list.iterator();
			while (itList.hasNext()) {
				Object object = itList.next();
		    	Class c = object.getClass();
		    	String className = convertValue(c.getName());
		    	buffer.append(Constant.RES_LEFTSIGN + className + Constant.RES_RIGHTSIGN);
		    	resolveObjToXml(object,buffer);
		    	buffer.append(Constant.RES_LEFTENDSIGN + className + Constant.RES_RIGHTSIGN);
			}
		}else{
			return;
		}
	}
	/**
	 * 功能:将对象制成XML
	 * 单对象传输时使用
	 * 
	 * 带根结点
	 * @param obj
	 * @return StringBuffer
	 */
	public StringBuffer resolveObjToXmlWithNode(Object obj,String xslPath) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(Constant.RES_TITLE1);
		buffer.append(Constant.RES_TITLE2 + xslPath + Constant.RES_TITLE3);
        Class c = obj.getClass();
    	String className = convertValue(c.getName());
		buffer.append(Constant.RES_ROOTSTART);
    	buffer.append(Constant.RES_LEFTSIGN + className + Constant.RES_RIGHTSIGN);
    	resolveObjToXml(obj,buffer);
    	buffer.append(Constant.RES_LEFTENDSIGN + className + Constant.RES_RIGHTSIGN);
    	buffer.append(Constant.RES_ROOTEND);
		return buffer ;
	}	
	@SuppressWarnings("unchecked")
	public StringBuffer ResolveMapToXmlWithNode(Map<String,Object> condition,String xslPath) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(Constant.RES_TITLE1);
		buffer.append(Constant.RES_TITLE2 + xslPath + Constant.RES_TITLE3);
		buffer.append(Constant.RES_ROOTSTART);
		resolveMapToXml(condition ,buffer);
    	buffer.append(Constant.RES_ROOTEND);
		return buffer ;
	}	
	/**
	 * 将Map转换成XML (只可使用于String值)
	 * 
	 * @param condition
	 * @return StringBuffer
	 */
	@SuppressWarnings("unchecked")
	private StringBuffer resolveMapToXml(Map<String,Object> condition,StringBuffer buffer) {
		// Keys come out in the map's own iteration order; each value must be non-null because its
		// toString is written, and only HashMap values are nested.
		for(String conName : condition.keySet()){
			Object value = condition.get(conName);
			buffer.append(Constant.RES_LEFTSIGN + conName + Constant.RES_RIGHTSIGN);
			if(HashMap.class.isInstance(value)){
				resolveMapToXml( (HashMap<String,Object>)value,buffer);
			}else{
				buffer.append(escapeXml(value.toString()));
			}
			buffer.append(Constant.RES_LEFTENDSIGN + conName + Constant.RES_RIGHTSIGN);
		}
		return buffer;
	}
	/**
	 * 功能:将钱的不足两位小数补上
	 * 对double类型的值进行操作
	 * 不过因为double类型的弱点，小数点不足两位时，后一位会省略
	 * 比如：0.6    0.5
	 * @param  money
	 * @return String
	 */
	public String getDoubleNum(double money) {
		String mon = String.valueOf(money);
		// String.valueOf gives at least one fraction digit for ordinary values, so 3.0 becomes
		// "3.0", has one digit and returns "3.00", while 12.345 keeps its three digits.
		if(mon.split("\\.")[1].length() == 0) {
			return mon + ".00";	
		}
		if(mon.split("\\.")[1].length() == 1) {
			return mon + "0";	
		}
		return mon;
	}

}
