/*
 * Prints the Base64 encoding of one fixed string twice; getDeclaredField only checks that field d
 * exists and throws NoSuchFieldException otherwise.
 */
package com.nk.tool.test;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Date;

import org.apache.axis.encoding.Base64;

public class FF{
	public String cc = "";
	public Date d = new java.util.Date();
	public static void main(String []args) throws SecurityException, NoSuchFieldException{
		
		FileInputStream fis = null;
		Field d = FF.class.getDeclaredField("d");
		d.getClass();
		
		System.out.println(Base64.encode("abcdefghijklmn".getBytes()));
		System.out.println(Base64.encode("abcdefghijklmn".getBytes()));
	}
}
