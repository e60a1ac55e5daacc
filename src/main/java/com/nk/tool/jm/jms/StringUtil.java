/*
 * Builds the correlation-ID text for JMS selectors: each char becomes its hex digits, then "00"
 * pairs pad the result to 48.
 */
package com.nk.tool.jm.jms;

public class StringUtil {
	public static String str2asc(String str) {

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < str.length(); i++) {
			sb.append(Integer.toHexString(str.charAt(i)));
		}
		return sb.toString();
	}
	
 public static String buildMQMsgID(String str){
    	
    	StringBuffer sb = new StringBuffer(str);
    	int len = sb.length();
    	// 以"00"补齐至48位
    	for(int i=48;i>len;i-=2)
    	{
    		sb.append("00");
    	}

    	return sb.toString();
    	

    }
}
