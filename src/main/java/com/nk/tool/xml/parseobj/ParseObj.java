/*
 * Reflects over an object's own class to list its fields: getFieldAndOpratorAndType gives one map
 * per declared field holding the Field and its type, and getFieldAndTypeAndValue adds each field's
 * value by calling the matching getter. ResolveToXml walks that list to write one XML element per
 * field.
 */
package com.nk.tool.xml.parseobj;

import com.nk.tool.exception.XMLException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParseObj {

	/**
	 * 功能:得到obj的属性值
	 * 
	 * @param obj
	 * @return List
	 */
	public static List getFieldAndTypeAndValue(Object obj) {
		if (obj == null) {
			return null;
		}
		Class cls = obj.getClass();

		// Only methods declared by the object's class itself are searched, so getters inherited
		// from a superclass are never called.
		Method[] mth = cls.getDeclaredMethods();
		List returnList = getFieldAndOpratorAndType(obj);
		ArrayList fieldGetMethodList = new ArrayList();

		for (int i = 0; i < mth.length; i++) {
			String methodName = mth[i].getName();
			if (methodName.startsWith(Constant.RES_GETMETHOD)) {
				fieldGetMethodList.add(mth[i]);
			}
		}
		for (int j = 0; j < returnList.size(); j++) {
			HashMap map = (HashMap) returnList.get(j);
			Field field = (Field) map.get(Constant.RES_FIELD);

			String fieldName = field.getName();
			for (int k = 0; k < fieldGetMethodList.size(); k++) {

				String methodName = ((Method) fieldGetMethodList.get(k))
						.getName();
				// Names match ignoring case, so a field userName pairs with getUserName or
				// getusername. The first match in getDeclaredMethods order is invoked with no
				// arguments, and a field with no matching getter gets no fieldValue entry, which
				// readers then see as null.
				if (methodName.toLowerCase().equals(
						Constant.RES_GETMETHOD + fieldName.toLowerCase())) {
					Object fieldValue = null;

					try {
						fieldValue = ((Method) fieldGetMethodList.get(k))
								.invoke(obj, null);
						map.put(Constant.RES_FIELDVALUE, fieldValue);
					} catch (IllegalArgumentException e) {
						throw new XMLException(e.getMessage());
					} catch (IllegalAccessException e) {
						throw new XMLException(e.getMessage());
					} catch (InvocationTargetException e) {
						throw new XMLException(e.getMessage());
					}
					break;
				}
			}
		}
		return returnList;
	}

	/**
	 * 功能:得到obj属性对象
	 * 
	 * @param obj
	 * @return List
	 */
	public static List getFieldAndOpratorAndType(Object obj) {

		if (obj == null) {
			return null;
		}
		List returnList = new ArrayList();
		Class cls = obj.getClass();
		// Declared fields include private and static ones but not inherited fields.
		Field[] fd = cls.getDeclaredFields();
		ArrayList fieldList = new ArrayList();

		for (int i = 0; i < fd.length; i++) {
			fieldList.add(fd[i]);
		}

		/***********************************************************************
		 * 取得 field 和 type
		 **********************************************************************/

		for (int j = 0; j < fieldList.size(); j++) {
			HashMap map = new HashMap();
			map.put(Constant.RES_FIELD, fieldList.get(j));
			map.put(Constant.RES_TYPE, ((Field) fieldList.get(j)).getType());
			returnList.add(map);
		}
		return returnList;
	}

}
