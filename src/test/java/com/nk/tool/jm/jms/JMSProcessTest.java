/*
 * Tests the JMS message processor against an embedded, non-persistent ActiveMQ broker. The class
 * starts the broker and points the JNDI provider URL at it, and each test opens its own plain JMS
 * session to read what the processor sent or to plant replies. The tests cover sending text with a
 * correlation id, and receiving only the reply whose correlation id matches. They also cover
 * sending a file as Base64 pieces followed by the head message, and failure when no reply arrives.
 */
package com.nk.tool.jm.jms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.jm.JavaMessage;
import com.nk.tool.jm.MessageException;
import com.nk.tool.jm.mq.JMQProperty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs JMSProcess through the naming stand-in against an ActiveMQ broker started in this JVM.
 */
public class JMSProcessTest {

	/**
	 * create=false makes the vm transport connect to the broker started below instead of starting
	 * one of its own.
	 */
	private static final String BROKER_URL = "vm://nk-test?create=false";

	private static BrokerService broker;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Connection connection;

	private Session session;

	@BeforeClass
	public static void startBroker() throws Exception {
		broker = new BrokerService();
		broker.setBrokerName("nk-test");
		// Without persistence and JMX the broker writes no data files and opens no management
		// connector.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.start();
		// InitialContext falls back to system properties for PROVIDER_URL, so contexts made
		// without an explicit URL reach this broker.
		System.setProperty(Context.PROVIDER_URL, BROKER_URL);
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		System.clearProperty(Context.PROVIDER_URL);
		broker.stop();
	}

	@Before
	public void connect() throws Exception {
		connection = new ActiveMQConnectionFactory(BROKER_URL).createConnection();
		connection.start();
		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
	}

	@After
	public void disconnect() throws Exception {
		connection.close();
	}

	private static JMQProperty property(String name) {
		JMQProperty p = new JMQProperty();
		p.setConnFactory("ConnectionFactory");
		// The dynamicQueues/ prefix makes ActiveMQ's JNDI create the queue on lookup; the tests
		// read the bare names REQ_ and RSP_ directly.
		p.setRequestQueue("dynamicQueues/REQ_" + name);
		p.setResponseQueue("dynamicQueues/RSP_" + name);
		p.setMessageId(("id-" + name).getBytes());
		return p;
	}

	private TextMessage take(String queue) throws Exception {
		MessageConsumer consumer = session.createConsumer(session.createQueue(queue));
		// Waits up to five seconds and returns null if nothing arrived, which makes the caller's
		// assertion fail.
		TextMessage message = (TextMessage) consumer.receive(5000);
		consumer.close();
		return message;
	}

	private void reply(String queue, String correlationId, String text) throws Exception {
		MessageProducer producer = session.createProducer(session.createQueue(queue));
		TextMessage message = session.createTextMessage(text);
		message.setJMSCorrelationID(correlationId);
		producer.send(message);
		producer.close();
	}

	@Test
	public void sendsTextWithItsCorrelationId() throws Exception {
		JavaMessage jms = NKToolFactoryHelp.getFactoryInstance().getJavaMessage("JMS");
		jms.send("<request/>", property("SEND"));
		TextMessage message = take("REQ_SEND");
		assertEquals("<request/>", message.getText());
		assertEquals("id-SEND", message.getJMSCorrelationID());
	}

	@Test
	public void receivesTheReplySelectedByItsId() throws Exception {
		JMQProperty p = property("RECV");
		// A foreign reply is queued first; only the second carries a correlation id built from
		// this property's message id. So receive must skip the first one, which the last assertion
		// finds still waiting.
		reply("RSP_RECV", StringUtil.buildMQMsgID(StringUtil.str2asc("id-other")), "not mine");
		reply("RSP_RECV", StringUtil.buildMQMsgID(StringUtil.str2asc("id-RECV")), "mine");
		assertEquals("mine", NKToolFactoryHelp.getFactoryInstance().getJavaMessage("JMS").receive(p, false));
		assertEquals("not mine", take("RSP_RECV").getText());
	}

	@Test
	public void sendsFilesInPiecesThenTheHead() throws Exception {
		byte[] data = "some file data".getBytes("UTF-8");
		File file = tmp.newFile("data.txt");
		Files.write(file.toPath(), data);
		Map<String, String> files = new LinkedHashMap<String, String>();
		files.put("data.txt", file.getPath());
		// Pieces of 8 bytes split the 14-byte file into two packages, at offsets 0 and 8.
		NKToolFactoryHelp.getFactoryInstance().getJavaMessage("JMS").send("<head/>", property("FILES"), 8, files, "B-1");

		// Each piece is an XML fragment holding the event id, file count, file name, package
		// total, byte offset and Base64 data, and must match the whole pattern.
		Pattern piece = Pattern.compile("<SegmentInfo><EventID>B-1</EventID><TotalFile>1</TotalFile><FileName>data.txt</FileName>"
				+ "<TotalPackage>2</TotalPackage><Offset>(\\d+)</Offset><Data>(.*)</Data></SegmentInfo>");
		ByteArrayOutputStream joined = new ByteArrayOutputStream();
		for (int offset : new int[] { 0, 8 }) {
			TextMessage message = take("REQ_FILES");
			assertEquals("id-FILES", message.getJMSCorrelationID());
			Matcher m = piece.matcher(message.getText());
			assertTrue(message.getText(), m.matches());
			assertEquals(String.valueOf(offset), m.group(1));
			// Decoding the pieces and joining them in order must give back the file's exact bytes.
			joined.write(Base64.getDecoder().decode(m.group(2)));
		}
		assertArrayEquals(data, joined.toByteArray());
		// The head message comes after all the pieces, on the same request queue.
		assertEquals("<head/>", take("REQ_FILES").getText());
	}

	@Test(expected = MessageException.class)
	public void noReplyGivesMessageException() {
		// Nothing is ever sent to RSP_NONE, so receive finds no reply and must throw
		// MessageException.
		NKToolFactoryHelp.getFactoryInstance().getJavaMessage("JMS").receive(property("NONE"), false);
	}
}
