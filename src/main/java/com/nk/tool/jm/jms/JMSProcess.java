/*
 * Sends and receives text messages over JMS. It looks up the connection factory and queues by JNDI
 * names taken from a JMQProperty, with the naming provider URL read from a system property or a
 * built-in default. Each call opens its own connection, session and producer or consumer and
 * closes them in finally, so no state is kept between calls. Senders stamp each message's
 * correlation ID with the property's message ID, and receive selects the reply on the response
 * queue by a correlation ID derived from that same message ID. The chunked send splits files into
 * encoded XML packages before sending the main content.
 */
package com.nk.tool.jm.jms;

import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.NKUtility;
import com.nk.tool.code.CodeManager;
import com.nk.tool.jm.JavaMessage;
import com.nk.tool.jm.MessageException;
import com.nk.tool.jm.Property;
import com.nk.tool.jm.mq.Constant;
import com.nk.tool.jm.mq.JMQProperty;

import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class JMSProcess implements JavaMessage{
	/**
	 * Logs under the named "clientproxy" logger rather than the class name, so its output follows
	 * that logger's configuration.
	 */
	private static final Logger log = Logger.getLogger("clientproxy");
	public void destroyEnvironment() throws MessageException {
		
	}
	
	public void initEnvironment(Property property) throws MessageException {
		
	}

	public String receive(Property property, boolean sendMode)
			throws MessageException {
        
		Properties iniProps = new Properties();
        // The provider URL honours the java.naming.provider.url system property and falls back to
        // the fixed default only when that property is unset.
        iniProps.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
        iniProps.put(Context.PROVIDER_URL, System.getProperty(Context.PROVIDER_URL, "corbaloc:iiop:203.0.113.49:2811"));
        // The cast sits before the try, so any other Property type throws ClassCastException
        // unwrapped.
        JMQProperty jmsProperty = (JMQProperty)property;
		ConnectionFactory factory = null;
		Connection connection = null;
		Session session = null;
		MessageConsumer consumer = null;
		String result = null;
		try {
			InitialContext ctx = new InitialContext(iniProps);
			factory = (ConnectionFactory) ctx.lookup(jmsProperty.getConnFactory()); // 获取QueueConnectionFactory

			Destination dest = (Destination) ctx.lookup(jmsProperty.getResponseQueue()); // 获取接收消息的JMS队列
			// The context is needed only for the two lookups, so it is closed before the
			// connection is opened.
			ctx.close();
			log.info("response queue:"+jmsProperty.getResponseQueue());
			connection = factory.createConnection(); // 打开JMS与MQ的连接
			// start must come before receive; a connection that is not started delivers no
			// messages to the consumer.
			connection.start(); // 启动连接
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE); // 创建JMS会话session
			// The selector is built from the message ID: its bytes are decoded with the platform
			// charset, each char is turned to hex, and the hex is padded with "00" to 48 digits.
			// For example, ID "AB" gives JMSCorrelationID='4142' followed by 44 zeros.
			String selector = "JMSCorrelationID='" + StringUtil.buildMQMsgID(StringUtil.str2asc(new String(jmsProperty.getMessageId()))) + "'";
			log.info("JMS receive message:selector:" + selector);
			consumer = session.createConsumer(dest, selector); // 设置JMS如何来接收消息
			// Waits at most 6000 ms, and null means the wait timed out. The MessageException
			// thrown for it is caught by the catch below and rethrown as a new one with the same
			// text.
			Message msg = consumer.receive(6000);
			if (msg == null)
				throw new MessageException("6秒内未收到回复消息");
			log.info("receive message correlationID:"+msg.getJMSCorrelationID()+":");
			// A reply that is not a TextMessage fails the cast and surfaces as a MessageException
			// carrying the cast error's text.
			result = ((TextMessage) msg).getText();
			log.info("result:" + result);
		} catch (Exception e) {
			log.debug(e);
			e.printStackTrace();
			// Only the message text is kept; the original exception's stack trace is printed but
			// not chained as the cause.
			throw new MessageException(e.getMessage());
		} finally {
			// Resources close in the order consumer, session, connection. A JMSException here is
			// thrown from finally and replaces any exception already thrown from the try.
			try {
				if (consumer != null)
					consumer.close();
				if (session != null)
					session.close();
				if (connection != null)
					connection.close();
			} catch (JMSException e) {
				e.printStackTrace();
				throw new MessageException(e.getMessage());
			}
		}
		return result;
	}

	public void send(String content, Property property) throws MessageException {
		
		// As in receive, the cast sits outside the try and is not wrapped.
		JMQProperty jmsProperty = (JMQProperty)property;
		ConnectionFactory factory = null; // 声明一个连接工厂
		Connection connection = null; // 声明一个连接
		Session session = null; // 声明一个会话
		MessageProducer producer = null; // 声明一个发送者
		try {
			Properties iniProps = new Properties();
			iniProps.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.websphere.naming.WsnInitialContextFactory");
	        iniProps.put(Context.PROVIDER_URL, System.getProperty(Context.PROVIDER_URL, "corbaloc:iiop:203.0.113.49:2811"));
	        InitialContext ctx = new InitialContext(iniProps);
			factory = (ConnectionFactory) ctx.lookup(jmsProperty.getConnFactory()); // 获取QueueConnectionFactory

			Destination dest = (Destination) ctx.lookup(jmsProperty.getRequestQueue()); // 获取进入消息的JMS队列
			ctx.close();
			connection = factory.createConnection(); // 打开JMS与MQ的连接
			connection.start(); // 启动
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE); // 创建JMS会话session
			producer = session.createProducer(dest); // 设置JMS如何来发送消息
			Message msg = session.createTextMessage(content); //封装xml数据到msg中
			NKToolFactoryHelp.getFactoryInstance().getLogTool("NKTool").info("JMS send message id:"+new String(jmsProperty.getMessageId()));
			// The correlation ID is the raw message ID bytes; receive matches replies against the
			// hex form of the same ID.
			msg.setJMSCorrelationIDAsBytes(jmsProperty.getMessageId());
			producer.send(msg); // 发送msg
		} catch (Exception e) {
			e.printStackTrace();
			throw new MessageException(e.getMessage());
		} finally {
			try {
				if (producer != null)
					producer.close();
				if (session != null)
					session.close();
				if (connection != null)
					connection.close();
			} catch (JMSException e) {
				e.printStackTrace();
				throw new MessageException(e.getMessage());
			}
		}
	}

	public void send(String content, Property property, int segSize,
			boolean sendHeader) throws MessageException {
		
	}

	public void send(String content, Property property, int segSize,
			Map files, String batchId) throws MessageException {
		JMQProperty jmsProperty = (JMQProperty)property;
		ConnectionFactory factory = null; // 声明一个连接工厂
		Connection connection = null; // 声明一个连接
		Session session = null; // 声明一个会话
		MessageProducer producer = null; // 声明一个发送者
		RandomAccessFile up = null;
		// Counted before the try, so a null files map throws NullPointerException unwrapped.
		int totalFile = files.size();
		try {
			Properties iniProps = new Properties();
			iniProps.put(Context.INITIAL_CONTEXT_FACTORY,
					"com.ibm.websphere.naming.WsnInitialContextFactory");
	        iniProps.put(Context.PROVIDER_URL, System.getProperty(Context.PROVIDER_URL, "corbaloc:iiop:203.0.113.49:2811"));
	        InitialContext ctx = new InitialContext(iniProps);
			factory = (ConnectionFactory) ctx.lookup(jmsProperty.getConnFactory()); // 获取QueueConnectionFactory
			Destination dest = (Destination) ctx.lookup(jmsProperty.getRequestQueue()); // 获取进入消息的JMS队列
			ctx.close();
			connection = factory.createConnection(); // 打开JMS与MQ的连接
			connection.start(); // 启动
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE); // 创建JMS会话session
			producer = session.createProducer(dest); // 设置JMS如何来发送消息
			Message msg = null;
			// The message ID is decoded once with the platform charset, and every package and the
			// final message re-encode it the same way, so all of them share one correlation ID.
			String correlationID = new String(jmsProperty.getMessageId());
			Iterator file_it = files.keySet().iterator();
			long fileSize = 0;
			int num = 0;
			String shortName = null;
			StringBuffer packageXml = null;
			CodeManager codem = NKToolFactoryHelp.getFactoryInstance().getCodeManager();
			
			
			int offset = 0;
			int readed = 0;
			byte[] temp = null;
			// One segSize buffer is reused across packages. A segSize of 0 makes the division
			// below throw ArithmeticException, which is wrapped.
			byte[] tmpData = new byte[segSize];
			boolean flag = false;
			
			while(file_it.hasNext()){
				shortName = (String)file_it.next();
				// Keys are the names sent in each package; values are local file paths, opened
				// with RAND_ACC_MODE from the mq package's Constant.
				up = new RandomAccessFile((String)files.get(shortName), Constant.RAND_ACC_MODE);
				fileSize = up.length();
				// num is the ceiling of fileSize/segSize. For example, 2500 bytes with segSize
				// 1000 gives 2, plus 1 for the 500-byte rest, so 3 packages at offsets 0, 1000 and
				// 2000. An empty file gives 0 packages.
				num = (int)(fileSize / segSize);
				if(fileSize % segSize != 0)
					num++;
				for(int i = 0; i < num; i++){
					offset = i * segSize;
					up.seek(offset);
					// 上一个包为截短的缓冲区时重新分配
					if(flag){
						tmpData = new byte[segSize];
						flag = false;
					}
					readed = up.read(tmpData,0,segSize);
					// A short read, such as the final 500 bytes in that example, is copied into an
					// exact-length array, so the encoded chunk carries no stale bytes from the
					// previous package.
					if(readed < segSize){
						temp = new byte[readed];
						for (int j = 0; j < readed; j++) {
							temp[j] = tmpData[j];
						}
						tmpData = temp;
						flag = true;
					} 
			
					// Each package is one XML text holding the batch ID, the total file count, the
					// file name, this file's package count, the byte offset and the encoded chunk,
					// between the mq Constant tags.
					packageXml = new StringBuffer();
					packageXml.append(Constant.TAG_INFO_HEAD);
					packageXml.append(Constant.TAG_BATCH_ID_HEAD).append(batchId).append(Constant.TAG_BATCH_ID_TAIL);
					packageXml.append(Constant.TAG_TOTAL_FILE_HEAD).append(totalFile).append(Constant.TAG_TOTAL_FILE_TAIL);
					packageXml.append(Constant.TAG_FILE_NAME_HEAD).append(shortName).append(Constant.TAG_FILE_NAME_TAIL);
					packageXml.append(Constant.TAG_TOTAL_PKG_HEAD).append(num).append(Constant.TAG_TOTAL_PKG_TAIL);
					packageXml.append(Constant.TAG_OFFSET_HEAD).append(offset).append(Constant.TAG_OFFSET_TAIL);
					packageXml.append(Constant.TAG_DATA_HEAD).append(codem.encode2String(tmpData)).append(Constant.TAG_DATA_TAIL);
					packageXml.append(Constant.TAG_INFO_TAIL);

					msg = session.createTextMessage(packageXml.toString()); //封装xml数据到msg中
					msg.setJMSCorrelationIDAsBytes(correlationID.getBytes());
					producer.send(msg); // 发送msg
				}
				up.close();	
				// Setting it to null after close keeps finally from closing it again; if a read
				// fails mid-file, closeQuietly in finally closes it.
				up = null;
			}
				// The caller's content is sent last, after every file's packages, with the same
				// correlation ID.
				msg = session.createTextMessage(content); //封装xml数据到msg中
				msg.setJMSCorrelationIDAsBytes(correlationID.getBytes());
				producer.send(msg); // 发送msg
		} catch (Exception e) {
			e.printStackTrace();
			throw new MessageException(e.getMessage());
		} finally {
			NKUtility.closeQuietly(up);
			try {
				if (producer != null)
					producer.close();
				if (session != null)
					session.close();
				if (connection != null)
					connection.close();
			} catch (JMSException e) {
				e.printStackTrace();
				throw new MessageException(e.getMessage());
			}
		}
	}

	public byte[] receiveBytes(Property property, boolean sendMode)
			throws MessageException {
		return null;
	}

	public void send(byte[] message, Property property) throws MessageException {
		
	}

}
