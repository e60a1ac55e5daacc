/*
 * Checks what the shared factory hands out. The encryption, XML, zip and Base64 tools are the same
 * singletons on every call, while each getJavaMessage call returns a new MQ processor. Message
 * types are chosen by name regardless of case, and loggers are cached per name.
 */
package com.nk.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nk.tool.code.base64.Base64Code;
import com.nk.tool.encrypt.JavaStandardEncrypt;
import com.nk.tool.jm.jms.JMSProcess;
import com.nk.tool.jm.mq.MQProcessor;
import com.nk.tool.xml.Dom4jXMLResolver;
import com.nk.tool.zip.JavaStandardZip;

import org.apache.log4j.Logger;
import org.junit.Test;

public class NKToolFactoryHelpTest {

	private final NKToolFactory factory = NKToolFactoryHelp.getFactoryInstance();

	@Test
	public void handsOutTheTools() {
		assertSame(factory, NKToolFactoryHelp.getFactoryInstance());
		assertSame(JavaStandardEncrypt.getJavaStandardEncryptInstance(), factory.getEncryptTool());
		assertSame(Dom4jXMLResolver.getXMLResolver(), factory.getXMLResolver());
		assertSame(JavaStandardZip.getZipInstance(), factory.getZipTool());
		assertSame(Base64Code.getInstance(), factory.getCodeManager());
		assertTrue(factory.getJavaMessage() instanceof MQProcessor);
		// Two calls give two distinct processors, so one caller's processor state is not shared
		// with another's.
		assertNotSame(factory.getJavaMessage(), factory.getJavaMessage());
	}

	@Test
	public void javaMessageBySelectTypeIgnoringCase() {
		assertTrue(factory.getJavaMessage("mq") instanceof MQProcessor);
		// Both mq and FTPMQ map to the MQ processor; names the factory does not know, such as SOAP
		// and HTTP, give null rather than an exception.
		assertTrue(factory.getJavaMessage("FTPMQ") instanceof MQProcessor);
		assertTrue(factory.getJavaMessage("Jms") instanceof JMSProcess);
		assertNull(factory.getJavaMessage("SOAP"));
		assertNull(factory.getJavaMessage("HTTP"));
	}

	@Test
	public void logToolIsOneLoggerPerName() {
		// The logger carries the requested name, and asking again with that name returns the very
		// same instance.
		Logger log = factory.getLogTool("nk.test");
		assertEquals("nk.test", log.getName());
		assertSame(log, factory.getLogTool("nk.test"));
		assertNotSame(log, factory.getLogTool("nk.other"));
	}
}
