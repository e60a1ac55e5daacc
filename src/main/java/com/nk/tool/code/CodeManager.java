package com.nk.tool.code;

import com.nk.tool.exception.CodingException;

import java.io.File;

public interface CodeManager {

	/**
	 * Encodes the given bytes as text; the overloads below read a file's bytes first.
	 */
	public String encode2String(byte[] content)throws CodingException ;
	
	public String encode2String(String fileName)throws CodingException ;
	
	public String encode2String(File file)throws CodingException ;
	
	/**
	 * decode
	 * @param content
	 * @param fileName
	 * @throws CodingException
	 */
	public void decode2File(String content,String fileName)throws CodingException ;
	
	/**
	 * decode 
	 * @param content
	 * @param file
	 * @throws CodingException
	 */
	public void decode2File(String content,File file)throws CodingException ;
	
	/**
	 * Reverse of encode2String(byte[]): converts encoded text back to bytes.
	 */
	public byte[] decode2Byte(String content)throws CodingException ;
}
