/*
 * Stand-in for WebSphere's naming factory (no WebSphere runs here): hands every look-up on to
 * ActiveMQ's JNDI factory. The provider URL is the broker URL, "ConnectionFactory" the
 * connection factory, and "dynamicQueues/NAME" a queue.
 */
package com.ibm.websphere.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.apache.activemq.jndi.ActiveMQInitialContextFactory;

public class WsnInitialContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return new ActiveMQInitialContextFactory().getInitialContext(environment);
	}
}
