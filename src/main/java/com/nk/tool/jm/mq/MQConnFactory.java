/*
 * Gives each thread its own MQSimpleConnectionManager. It is built and configured on that thread's
 * first call and reused by the thread's later calls.
 */
package com.nk.tool.jm.mq;

import com.ibm.mq.MQSimpleConnectionManager;

public class MQConnFactory {

	private static ThreadLocal threadLocal = new ThreadLocal();
	
	public static MQSimpleConnectionManager getConnManager(){
		MQSimpleConnectionManager scm = (MQSimpleConnectionManager)threadLocal.get();
		if (scm == null){
			scm = new MQSimpleConnectionManager();
			scm.setActive(1);
			// The timeout is in milliseconds, so 3600000 is one hour.
			scm.setTimeout(3600000);
			scm.setMaxConnections(75);
			scm.setMaxUnusedConnections(50);
			threadLocal.set(scm);
		}
		return scm;
	}
	
	
}
