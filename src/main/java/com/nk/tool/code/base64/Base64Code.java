/*
 * Converts between files or byte arrays and Base64 text through Axis's Base64 class, from one
 * shared instance. Encoding a file sizes a buffer from its length, reads it, then encodes it;
 * decoding streams the decoded bytes into a file. Every I/O failure, including one while closing,
 * is rethrown as CodingException carrying only the message.
 */
package com.nk.tool.code.base64;

import com.nk.tool.code.CodeManager;
import com.nk.tool.exception.CodingException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.axis.encoding.Base64;

public class Base64Code implements CodeManager {
	
	/**
	 * Created at class load; the class holds no per-instance state, so all callers can share it.
	 */
	private static Base64Code instance=new Base64Code();
	
	private Base64Code(){}
	
	public static Base64Code getInstance(){
		return instance;
	}

	public void decode2File(String content, String fileName) throws CodingException {
		OutputStream os=null;
		try {
			// Output is buffered, so the close in finally is what flushes the last decoded bytes
			// to the file.
			os = new BufferedOutputStream(new FileOutputStream(fileName));
			Base64.decode(content, os);
		} catch (FileNotFoundException e) {
			throw new CodingException(e.getMessage());
		} catch (IOException ioe) {
			throw new CodingException(ioe.getMessage());
		}finally{
			if(os!=null){
				try {
					os.close();
				} catch (IOException e) {
					throw new CodingException(e.getMessage());
				}
			}
		}
		
	}

	public void decode2File(String content, File file) throws CodingException {
		OutputStream os=null;
		try {
			// Unbuffered, unlike the name-based overload, so each write from the decoder goes
			// straight to the file.
			os = new FileOutputStream(file);
			Base64.decode(content, os);
		} catch (FileNotFoundException e) {
			throw new CodingException(e.getMessage());
		} catch (IOException ioe) {
			throw new CodingException(ioe.getMessage());
		}finally{
			if(os!=null){
				try {
					os.close();
				} catch (IOException e) {
					throw new CodingException(e.getMessage());
				}
			}
		}
	}

	public byte[] decode2Byte(String stream) throws CodingException {
		return Base64.decode(stream);
	}

	public String encode2String(byte[] content) throws CodingException {
		return Base64.encode(content);
	}

	public String encode2String(String fileName) throws CodingException {
		File in = new File(fileName);
		// File.length() returns 0 for a missing file, but the FileInputStream below then fails, so
		// a missing file ends in CodingException.
		int length = (int) in.length();
		byte[] buffer = new byte[length];

		InputStream is = null;
		try {
			is = new BufferedInputStream(new FileInputStream(fileName));

			// Reads until the buffer is full or the file ends.
			is.readNBytes(buffer, 0, length);
			
		} catch (FileNotFoundException e) {
			throw new CodingException(e.getMessage());
		} catch (IOException e) {
			throw new CodingException(e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					throw new CodingException(e.getMessage());
				}
			}
		}
		return Base64.encode(buffer);
	}

	public String encode2String(File file) throws CodingException {
		int length = (int) file.length();
		byte[] buffer = new byte[length];

		InputStream is = null;
		try {
			is = new BufferedInputStream(new FileInputStream(file));

			// Fills at most file.length() bytes, stopping early only at end of file.
			is.readNBytes(buffer, 0, length);
			
		} catch (FileNotFoundException e) {
			throw new CodingException(e.getMessage());
		} catch (IOException e) {
			throw new CodingException(e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					throw new CodingException(e.getMessage());
				}
			}
		}
		return Base64.encode(buffer);
	}
	
	public static void main(String[] args) throws Exception{
		String s="示例机构测试部门";
		
		System.out.println(s.getBytes("UTF-8"));
	}

}
