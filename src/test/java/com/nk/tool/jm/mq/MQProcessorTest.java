/*
 * Exercises the message jobs against an in-process queue manager that serves only local hosts and
 * keeps its queues in a static map for the whole JVM run. Each test builds its settings through
 * property() under its own name, so no test sees another's messages. The tests cover receiving by
 * id, segmented text, file pieces followed by a head, a failed batch, connection sharing and
 * reconnects, and the retry limit against a refused host.
 */
package com.nk.tool.jm.mq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueueManager;
import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.jm.JavaMessage;
import com.nk.tool.jm.MessageException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the MQ jobs on the in-process IBM MQ stand-in; each test has its own queue manager and queue.
 */
public class MQProcessorTest {

	/**
	 * Twenty-five characters, so a segment size of ten cannot carry it in a single piece.
	 */
	private static final String TEXT = "0123456789abcdefghij-tail";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static JMQProperty property(String host, String name, String id) {
		JMQProperty p = new JMQProperty();
		p.setHost(host);
		p.setPort(1414);
		p.setChannel("SYSTEM.DEF.SVRCONN");
		p.setCcsid(1381);
		p.setQueueManager("QM_" + name);
		p.setRequestQueue("Q_" + name);
		p.setResponseQueue("Q_" + name);
		p.setMessageId(id.getBytes());
		return p;
	}

	@Test
	public void sendsAndReceivesTextAndBytes() {
		JavaMessage mq = NKToolFactoryHelp.getFactoryInstance().getJavaMessage();
		JMQProperty p = property("localhost", "TEXT", "id-1");
		mq.send("hello 消息", p);
		assertEquals("hello 消息", mq.receive(p, false));
		mq.send(new byte[] { 1, 2, 3, (byte) 200 }, p);
		assertArrayEquals(new byte[] { 1, 2, 3, (byte) 200 }, mq.receiveBytes(p, false));
	}

	@Test
	public void receiveTakesTheMessageOfItsId() {
		JavaMessage mq = NKToolFactoryHelp.getFactoryInstance().getJavaMessage("MQ");
		JMQProperty p = property("127.0.0.1", "IDS", "first-id");
		mq.send("first", p);
		// Two messages now wait on one queue. Receiving the later one first shows that a receive
		// picks by message id, not by arrival order.
		p.setMessageId("second-id".getBytes());
		mq.send("second", p);
		assertEquals("second", mq.receive(p, false));
		p.setMessageId("first-id".getBytes());
		assertEquals("first", mq.receive(p, false));
	}

	@Test
	public void longTextGoesInSegmentsAndComesBackWhole() {
		// Both processors run the same checks, each on its own queue named after its class.
		for (JavaMessage mq : new JavaMessage[] { new MQProcessor(), new Q2Processor() }) {
			String name = "SEG_" + mq.getClass().getSimpleName();
			JMQProperty p = property("localhost", name, "seg");
			mq.send(TEXT, p, 10, true);
			// With the header flag, the first receive returns the header text and only then the
			// reassembled body.
			assertEquals("header", mq.receive(p, true));
			assertEquals(TEXT, mq.receive(p, true));

			p = property("localhost", name + "_NOHEAD", "seg");
			mq.send(TEXT, p, 10, false);
			assertEquals(TEXT, mq.receive(p, true));
		}
	}

	@Test
	public void filesGoInPiecesThenTheHead() throws Exception {
		byte[] first = "hello world".getBytes("UTF-8");
		byte[] second = { 9, 8, 7 };
		Map<String, String> files = new LinkedHashMap<String, String>();
		for (Object[] f : new Object[][] { { "first.txt", first }, { "second.bin", second } }) {
			File file = tmp.newFile((String) f[0]);
			Files.write(file.toPath(), (byte[]) f[1]);
			files.put((String) f[0], file.getPath());
		}
		JavaMessage mq = NKToolFactoryHelp.getFactoryInstance().getJavaMessage();
		JMQProperty p = property("localhost", "FILES", "batch");
		// With chunk size 4, the eleven bytes of first.txt go in three pieces at offsets 0, 4 and
		// 8, and the three bytes of second.bin go in one piece at offset 0. The head is sent only
		// after all pieces.
		mq.send("<head>done</head>", p, 4, files, "B-7");

		Pattern piece = Pattern.compile("<SegmentInfo><EventID>B-7</EventID><TotalFile>2</TotalFile><FileName>(.*)</FileName>"
				+ "<TotalPackage>(\\d+)</TotalPackage><Offset>(\\d+)</Offset><Data>(.*)</Data></SegmentInfo>");
		Map<String, ByteArrayOutputStream> received = new LinkedHashMap<String, ByteArrayOutputStream>();
		String[][] expected = { { "first.txt", "3", "0" }, { "first.txt", "3", "4" }, { "first.txt", "3", "8" },
				{ "second.bin", "1", "0" } };
		for (String[] e : expected) {
			Matcher m = piece.matcher(mq.receive(p, false));
			assertTrue(m.matches());
			assertArrayEquals(e, new String[] { m.group(1), m.group(2), m.group(3) });
			if (!received.containsKey(e[0])) {
				received.put(e[0], new ByteArrayOutputStream());
			}
			// Piece data is Base64, so decoding it and appending it by file name rebuilds each
			// file.
			received.get(e[0]).write(Base64.getDecoder().decode(m.group(4)));
		}
		assertArrayEquals(first, received.get("first.txt").toByteArray());
		assertArrayEquals(second, received.get("second.bin").toByteArray());
		assertEquals("<head>done</head>", mq.receive(p, false));
	}

	@Test
	public void aBatchThatFailsPartwayLeavesNoPieceAndDisconnectsTheFailedConnection() throws Exception {
		File file = tmp.newFile("piece.txt");
		Files.write(file.toPath(), "hello world".getBytes("UTF-8"));
		Map<String, String> files = new LinkedHashMap<String, String>();
		files.put("piece.txt", file.getPath());
		// A directory cannot be read as a file, so the batch fails after the first file's pieces.
		files.put("folder", tmp.newFolder("folder").getPath());
		MQProcessor mq = new MQProcessor();
		JMQProperty p = property("localhost", "BATCH_FAIL", "batch");
		MQQueueManager failed = mq.getQueueManager(p);
		try {
			mq.send("<head/>", p, 4, files, "B-8");
			throw new AssertionError("sent");
		} catch (MessageException e) {
			assertEquals(5, p.getCycles());
		}
		assertFalse(failed.isConnected());
		// Without the wait option, the in-process get throws reason 2033 at once when no message
		// matches, which proves the queue is empty. Its disconnect commits pending puts, so this
		// passes only if the pieces were never delivered or were backed out first.
		MQGetMessageOptions noWait = new MQGetMessageOptions();
		try {
			mq.getQueueManager(p).accessQueue("Q_BATCH_FAIL", 8194, null, null, null).get(new MQMessage(), noWait);
			throw new AssertionError("a piece was left on the queue");
		} catch (MQException e) {
			assertEquals(2033, e.reasonCode);
		}
	}

	@Test
	public void queueManagersAreSharedByTheirSettingsAndReconnectAfterDisconnect() throws Exception {
		MQProcessor mq = new MQProcessor();
		JMQProperty p = property("localhost", "CACHE", "c");
		JMQProperty same = property("localhost", "CACHE", "other-id");
		same.setRequestQueue("OTHER");
		JMQProperty otherChannel = property("localhost", "CACHE", "c");
		otherChannel.setChannel("OTHER.SVRCONN");
		// Connections are cached by their connection settings. A different queue or message id
		// reuses the same connection, while a different channel gets another.
		MQQueueManager qm = mq.getQueueManager(p);
		assertSame(qm, mq.getQueueManager(same));
		assertNotSame(qm, mq.getQueueManager(otherChannel));

		mq.send("before", p);
		// After disconnect, the next send opens a new connection. The earlier message survives
		// because queues belong to the queue manager name and port, not to the connection.
		mq.disconnectQM(p);
		assertFalse(qm.isConnected());
		mq.send("after", p);
		assertNotSame(qm, mq.getQueueManager(p));
		assertEquals("before", mq.receive(p, false));
		assertEquals("after", mq.receive(p, false));
	}

	@Test
	public void unreachableQueueManagerGivesMessageExceptionOnceRetriesAreSpent() {
		JavaMessage mq = NKToolFactoryHelp.getFactoryInstance().getJavaMessage();
		// A host other than the local one is refused at once, so all retries must be spent within
		// the time limit checked below.
		assertSendGivesUpQuickly(mq, property("mq-host.invalid", "REMOTE", "r"), 5);
	}

	/**
	 * Fails unless send throws MessageException with the given cycle count within five seconds.
	 */
	private static void assertSendGivesUpQuickly(JavaMessage mq, JMQProperty p, int cycles) {
		long start = System.currentTimeMillis();
		try {
			mq.send("lost", p);
			throw new AssertionError("sent");
		} catch (MessageException e) {
			assertEquals(cycles, p.getCycles());
		}
		assertTrue(System.currentTimeMillis() - start < 5000);
	}

	@Test
	public void propertyUsedMoreThanFiveTimesStillStopsAtTheRetryLimit() {
		JavaMessage mq = NKToolFactoryHelp.getFactoryInstance().getJavaMessage("MQ");
		JMQProperty p = property("localhost", "REUSED", "u");
		for (int i = 0; i < 3; i++) {
			mq.send("round " + i, p);
			assertEquals("round " + i, mq.receive(p, false));
		}
		// Three successful rounds on this property come first, and the expected count is then 7
		// rather than the 5 of a fresh property.
		p.setHost("mq-host.invalid");
		assertSendGivesUpQuickly(mq, p, 7);
	}
}
