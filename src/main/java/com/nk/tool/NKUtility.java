/*
 * Static helpers for making identifiers and loading a whole file into memory; readFile turns any
 * I/O failure into an NKToolException and relies on closeQuietly so the stream is released on
 * every path.
 */
package com.nk.tool;

import com.nk.tool.exception.NKToolException;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

public final class NKUtility {
	
    /**
     * Builds the host address in hex, then the time as MMddHHmmssSSS, then a random number padded
     * to three digits (000-999); returns null when the local host cannot be resolved.
     */
    @Deprecated
	public static String getUniqueID() {
		byte[] bytes=null;
		try{
			 bytes=InetAddress.getLocalHost().getAddress();
		}catch(UnknownHostException e){
			e.printStackTrace();
			return null;
		}
		
		StringBuffer b=new StringBuffer();
		String s=null;
		for(int i=0;i<bytes.length;i++)
		{
			s=Integer.toHexString(bytes[i]);
			// toHexString sign-extends a negative byte, e.g. -64 gives ffffffc0, so only the last
			// two characters, c0, are kept.
			if(bytes[i]<0){
				b.append(s.substring(s.length() - 2));
			}else{
				b.append(s);
			}
		}
		Format dataFormat=new SimpleDateFormat("MMddHHmmssSSS");
		b.append(dataFormat.format(new Date()));
		
		dataFormat=new DecimalFormat("000");
		b.append(dataFormat.format(new Random().nextInt(1000)));
		return b.toString();
	}
	
	public static String getUUID(){
		// Hyphens sit at indexes 8, 13, 18 and 23; each delete shifts the rest left by one, hence
		// 8, 12, 16, 20, leaving 32 hex digits.
		StringBuffer result=new StringBuffer(UUID.randomUUID().toString());
		result.delete(8, 9);
		result.delete(12, 13);
		result.delete(16, 17);
		result.delete(20, 21);
		
		return result.toString();
	}
	
	public static byte[] readFile(String fileName) throws NKToolException{
		byte[] buffer=null;
		InputStream in=null;
		try {
			in=new BufferedInputStream(new FileInputStream(fileName));
			// readAllBytes reads to the end of the file, whatever one read() call returns.
			buffer=in.readAllBytes();
			in.close();
			
			return buffer;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new NKToolException(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new NKToolException(e.getMessage());
		} finally {
			// After a successful read this repeats the close, which Closeable defines as having no
			// effect.
			closeQuietly(in);
		}
		
	}

	/**
	 * Closes a stream that a failure left open; an error while closing it is not reported.
	 */
	public static void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}
	
	public static void main(String[] args){
		
		int[] r=new int[50];
		for(int i=0;i<50;i++){
			r[i]=(new Random()).nextInt(1000);
		}
		
	}

}
