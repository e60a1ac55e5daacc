/*
 * Sends and receives IBM MQ messages for a JMQProperty. It keeps one MQQueueManager per connection
 * setting in a static synchronized map that every instance shares. Each send or receive asks
 * getQueueManager for a connected manager, which falls back to createQM, and opens the queue for
 * that call only, closing it in finally. On any exception a method checks the property's cycle
 * counter; below the limit it calls setNullQueueManager to back out and drop the cached manager,
 * then calls itself again. The multi-message sends put under syncpoint and commit once, so the
 * messages are committed together or backed out together.
 */
package com.nk.tool.jm.mq;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.code.CodeManager;
import com.nk.tool.jm.JavaMessage;
import com.nk.tool.jm.MessageException;
import com.nk.tool.jm.Property;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

@SuppressWarnings("unchecked")
public class MQProcessor implements JavaMessage {
	
	private static final Logger log = Logger.getLogger("clientproxy");
	
	/**
	 * A new key is built from host, channel, queue manager name, CCSID and port on each lookup. A
	 * value may be null after setNullQueueManager.
	 */
	private static final Map<MQManagerProperties, MQQueueManager> MQ_MANAGERS = Collections.synchronizedMap(new HashMap<MQManagerProperties, MQQueueManager>());
	
	/**
	 * Bounds both the connect attempts in createQM and the cycle count that each send and receive
	 * checks.
	 */
	private static final int retryTime = 5;
	
	//wait time : 1 minutes
	private static final int waitTime = 60000;
	
	/**
	 *  初始化环境的连接
	 * @param property
	 * @return MQQueueManager
	 * @throws MQException
	 */ 
	private static synchronized MQQueueManager createQM(Property property) throws MQException{
		// Synchronized and static because the MQEnvironment fields set here are process-wide, and
		// the MQQueueManager constructor below connects with whatever they hold at that moment.
		JMQProperty mqProperty = (JMQProperty) property;
		MQEnvironment.hostname = mqProperty.getHost();
		MQEnvironment.channel = mqProperty.getChannel();
		MQEnvironment.CCSID = mqProperty.getCcsid();
		MQEnvironment.port = mqProperty.getPort();
		MQEnvironment.properties.put("transport", "MQSeries");
		MQManagerProperties mp = new MQManagerProperties(mqProperty.getHost(),mqProperty.getChannel(),mqProperty.getQueueManager(),mqProperty.getCcsid(),mqProperty.getPort());
		MQQueueManager queueManager = MQ_MANAGERS.get(mp);
		// The loop runs all retryTime iterations even after a success; once connected, later
		// iterations see isConnected() true and do nothing. Reason 2059 is retried with no pause
		// until the fifth attempt, and any other reason is thrown at once.
		for (int i=0;i<retryTime;i++){
			try {
				if ((queueManager==null) || (!queueManager.isConnected())){
					log.info("--------create QM connection!-----------");
					queueManager = new MQQueueManager(mqProperty.getQueueManager());
				}
			} catch (MQException e) {
				log.error("",e);
				// MQRC_Q_MGR_NOT_AVAILABLE: retry, rethrow on the last attempt
				if (e.reasonCode==2059) {
					if (i==retryTime-1)
						throw e;
				}
				else
					throw e;
			}
		}
		// Stores the fresh manager in place of a null or disconnected entry, or stores the cached
		// one again if it was still connected.
		MQ_MANAGERS.put(mp, queueManager);
		return queueManager;
	}
	
	/**
	 * 返回已连接的QueueManager，否则重新创建
	 * @param property
	 * @return MQQueueManager
	 * @throws MQException
	 */
	public MQQueueManager getQueueManager(Property property) throws MQException{
		JMQProperty mqProperty = (JMQProperty) property;
		MQManagerProperties mp = new MQManagerProperties(mqProperty.getHost(),mqProperty.getChannel(),mqProperty.getQueueManager(),mqProperty.getCcsid(),mqProperty.getPort());
		// This path takes no lock. Only a missing, null or disconnected entry goes through the
		// synchronized createQM, which checks the map again.
		MQQueueManager qm = MQ_MANAGERS.get(mp);
		if ((qm!=null) && qm.isConnected()) {
			return qm;
		}
		else
			return createQM(property);
	}
	
	/**
	 * 回滚并断开出错的queuemanager，再在map中将之设为null。
	 * @param property
	 */
	private void setNullQueueManager(Property property){
		// Called only from the retry paths below. Storing null keeps the key, and the next
		// getQueueManager treats null like a missing entry and reconnects.
		JMQProperty mqProperty = (JMQProperty)property;
		MQManagerProperties mp = new MQManagerProperties(mqProperty.getHost(),mqProperty.getChannel(),mqProperty.getQueueManager(),mqProperty.getCcsid(),mqProperty.getPort());
		MQQueueManager queueManager = MQ_MANAGERS.get(mp);
		if (queueManager != null) {
			try {
				// what the failed try put or got under syncpoint is backed out, not committed by disconnect
				queueManager.backout();
				queueManager.disconnect();
			} catch (MQException e) {
				log.warn("无法断开queuemanager",e);
			}
		}
		// Runs even when backout or disconnect failed, so the map no longer hands out the broken
		// manager.
		MQ_MANAGERS.put(mp, null);
	}
	
	public void disconnectQM(Property property) {
		JMQProperty mqProperty = (JMQProperty)property;
		MQManagerProperties mp = new MQManagerProperties(mqProperty.getHost(),mqProperty.getChannel(),mqProperty.getQueueManager(),mqProperty.getCcsid(),mqProperty.getPort());
		MQQueueManager qm = MQ_MANAGERS.get(mp);
		// The entry is removed only if disconnect succeeds. After an MQException it stays, and
		// getQueueManager keeps returning it while isConnected() is true.
		if (qm != null) {
			try {
				qm.disconnect();
				MQ_MANAGERS.remove(mp);
			} catch (MQException e) {
				log.error("",e);
			}
		}
	}
	
	/**
	 * 文本信息单行的发送，若出现异常，重置QueueManager后重新发送
	 * @param message
	 * @param property
	 */
	public void send(String message, Property property) {
		long dateLong = System.currentTimeMillis();
		MQMessage messageObj ;
		MQQueue queue = null;
		JMQProperty mqProperty = (JMQProperty) property;
		// The counter lives on the caller's property and is not reset here, so it counts this call
		// and every recursive retry. Starting from 0, the fifth failed attempt reaches 5 and
		// throws instead of retrying.
		mqProperty.setCycles(mqProperty.getCycles()+1);
		// MQOO_OUTPUT | MQOO_FAIL_IF_QUIESCING
		int openOptions = 8208;
		MQQueueManager queueManager = null;
		try {
			queueManager = getQueueManager(property);
			log.info(":getQueueManager cost time:"+(System.currentTimeMillis()-dateLong)+"ms");
			queue = queueManager.accessQueue(mqProperty.getRequestQueue(), openOptions, null, null, null);
			messageObj = new MQMessage();
			// 0 marks the message as not persistent. The format is the eight-character string
			// format name, padded with spaces.
			messageObj.persistence = 0;
			messageObj.format = "MQSTR   ";
			messageObj.characterSet = 1381;
			messageObj.correlationId = mqProperty.getMessageId();
			messageObj.writeString(message);
			// Put with default options and no commit in this method.
			queue.put(messageObj);
		} catch (Exception e) {
			log.error("发送消息出错",e);
			if (mqProperty.getCycles()>=retryTime)
				throw new MessageException("超过重试次数限制("+retryTime+")");
			else {
				setNullQueueManager(property);
				// After the retry returns, this frame still closes its own queue and logs a time
				// that includes the retries.
				send(message,property);
			}
		} finally {
			if (queue!=null){
				try {
					queue.close();
				} catch (MQException e1) {
					log.warn("无法关闭queue",e1);
				}
			}
		}
		log.fatal("MQ  Send message cost: "+(System.currentTimeMillis()-dateLong)+"(ms)");
	}
	
	/**
	 * 单字节信息发送
	 * @param bytes
	 * @param property
	 * @throws MessageException
	 */
	public void send(byte[] bytes, Property property) {
		// A null array fails here, before the try, so it is not retried.
		log.info("send bytes content Length:["+bytes.length+"]");
		MQMessage messageObj;
		JMQProperty mqProperty = (JMQProperty)property;
		mqProperty.setCycles(mqProperty.getCycles()+1);
		MQQueue queue = null;
		// MQOO_OUTPUT | MQOO_FAIL_IF_QUIESCING
		int openOptions = 8208;
		MQQueueManager queueManager = null;
		try {
			queueManager = getQueueManager(property);
			queue = queueManager.accessQueue(mqProperty.getRequestQueue(), openOptions, null, null,null);
			messageObj = new MQMessage();
			messageObj.persistence = 0;
			// No format or character set is set, so the message keeps MQMessage's defaults for
			// them.
			messageObj.correlationId = mqProperty.getMessageId();
			messageObj.write(bytes);
			queue.put(messageObj);
		} catch (Exception e) {
			log.error("发送消息出错",e);
			if (mqProperty.getCycles()>=retryTime)
				throw new MessageException("超过重试次数限制("+retryTime+")");
			else {
				setNullQueueManager(property);
				send(bytes,property);
			}
		}finally{
			if (queue !=null){
				try {
					queue.close();
				} catch (MQException e) {
					log.error("无法关闭queue",e);
				}
			}
		}
	}
	
	/**
	 * 字节信息的接收，若出现异常，重置QueueManager后重新接收
	 * @param property
	 * @param segment
	 * @return byte[]
	 * @throws MessageException
	 */
	public byte[] receiveBytes(Property property, boolean segment){
		long startRecvTime = System.currentTimeMillis();
		JMQProperty mqProperty = (JMQProperty)property;
		mqProperty.setCycles(mqProperty.getCycles()+1);
		// MQOO_INPUT_SHARED | MQOO_FAIL_IF_QUIESCING
		int openOptions = 8194;
		byte[] msg;
		MQQueueManager queueManager = null;
		MQQueue queue = null;
		try {
			queueManager = getQueueManager(property);
			MQGetMessageOptions gmo = new MQGetMessageOptions ();
			// MQGMO_SYNCPOINT
			gmo.options = 2;
			if (segment){
				// MQGMO_LOGICAL_ORDER, MQGMO_COMPLETE_MSG
				gmo.options += 32768;
				gmo.options += 65536;
			}
			MQMessage mqMessage = new MQMessage();
			byte[] correlationId = mqProperty.getMessageId();
			// Without a correlation id the default match options stay and the message's ids are
			// unset, so any message can be taken.
			if (correlationId != null){
				// MQMO_MATCH_CORREL_ID
				gmo.matchOptions = 2;
				mqMessage.correlationId = correlationId;
			}
			
			// MQGMO_WAIT
			gmo.options += 1;
			// Waits up to 60000 ms. If nothing matches in that time, get throws and the catch
			// retries like any other failure, so from cycles 0 one call can wait five times.
			gmo.waitInterval = waitTime;
			queue= queueManager.accessQueue(mqProperty.getResponseQueue(), openOptions, null, null, null);
			queue.get(mqMessage,gmo);
			msg = new byte[mqMessage.getMessageLength()];
			mqMessage.readFully(msg);
			// Commit comes only after the body is read. If an exception comes first,
			// setNullQueueManager backs out the get, so the message returns to the queue for the
			// retry.
			queueManager.commit();
		} catch (Exception e) {
			log.error("读取消息出错",e);
			if (mqProperty.getCycles()>=retryTime){
				throw new MessageException("超过重试次数限制("+retryTime+")");
			}else{
				setNullQueueManager(property);
				// Returns the retry's result directly; this frame's finally still closes its own
				// queue.
				return receiveBytes(property, segment);
			}
		}finally{
			if (queue !=null){
				try {
					queue.close();
				} catch (MQException e) {
					log.warn("无法关闭queue",e);
				}
			}
		}
		log.fatal("MQ Receive ByteMessage cost: "+(System.currentTimeMillis()-startRecvTime)+"(ms)");
		return msg;
	}
	
	
	/**
	 * 文本信息的接收（UTF-8），若出现异常，重置QueueManager后重新接收
	 * @param property
	 * @param segment
	 * @return String
	 * @throws MessageException
	 */
	public String receive (Property property, boolean segment) {
		long startRecv = System.currentTimeMillis();
		String msg = null;
		JMQProperty mqProperty = (JMQProperty)property;
		mqProperty.setCycles(mqProperty.getCycles()+1);
		// MQOO_INPUT_SHARED | MQOO_FAIL_IF_QUIESCING
		int openOptions = 8194;
		MQQueueManager queueManager = null;
		MQQueue queue = null;
		try {
			queueManager = getQueueManager(property);
			MQGetMessageOptions gmo = new MQGetMessageOptions ();
			// MQGMO_SYNCPOINT
			gmo.options = 2;
			if (segment){
				// MQGMO_LOGICAL_ORDER, MQGMO_COMPLETE_MSG
				gmo.options += 32768;
				gmo.options += 65536;
			}
			MQMessage mqMessage = new MQMessage();
			byte[] correlationId = mqProperty.getMessageId();
			if (correlationId != null){
				// MQMO_MATCH_CORREL_ID
				gmo.matchOptions = 2;
				mqMessage.correlationId = correlationId;
			}
			
			// MQGMO_WAIT
			gmo.options += 1;
			gmo.waitInterval = waitTime;
			queue= queueManager.accessQueue(mqProperty.getResponseQueue(), openOptions, null, null, null);
			queue.get(mqMessage,gmo);
			byte[] temp = new byte[mqMessage.getMessageLength()];
			mqMessage.readFully(temp);
			// The bytes are decoded as UTF-8 whatever characterSet the message carries.
			msg = new String(temp,"UTF-8");
			queueManager.commit();
		} catch (Exception e) {
			log.error("读取消息出错",e);
			if (mqProperty.getCycles()>=retryTime)
				throw new MessageException("超过重试次数限制("+retryTime+")");
			else {
				setNullQueueManager(property);
				return receive(property, segment);
			}
		}finally{
			if (queue !=null){
				try {
					queue.close();
				} catch (MQException e) {
					log.warn("无法关闭queue",e);
				}
			}
		}
		log.fatal("MQ Receive StringMessage cost: "+(System.currentTimeMillis()-startRecv)+"(ms)");
		return msg;
	}
	

	/**
	 *  message segment transfer
	 * @param message
	 * @param property
	 * @param segSize
	 * @throws MessageException
	 */
	public void send(String message, Property property, int segSize, boolean sendHeader) {
		// Length counts chars, so segSize limits characters per segment, not bytes. Messages no
		// longer than segSize go through the single send, which counts its own cycle.
		int strLength = message.length();
		if (strLength<=segSize){
			send(message, property);
		}else{
			JMQProperty mqProperty = (JMQProperty) property;
			mqProperty.setCycles(mqProperty.getCycles()+1);
			MQMessage mqMessage;
			MQQueueManager queueManager = null;
			MQQueue queue = null;
			// MQOO_OUTPUT | MQOO_FAIL_IF_QUIESCING
			int openOptions = 8208;
			try {
				queueManager = getQueueManager(property);
				queue = queueManager.accessQueue(mqProperty.getRequestQueue(), openOptions,null, null, null);
				MQPutMessageOptions pmo = new MQPutMessageOptions();
				// MQPMO_LOGICAL_ORDER, MQPMO_SYNCPOINT
				pmo.options += 32768;
				pmo.options += 2;
				mqMessage = new MQMessage();
				mqMessage.persistence = 0;
				mqMessage.format = "MQSTR   ";
				mqMessage.correlationId = mqProperty.getMessageId();
				String strBuf = null;
				// Ceiling division: 2500 chars at segSize 1000 gives 2 with remainder 500, so 3
				// segments and j = 2. segSize 0 with a non-empty message throws
				// ArithmeticException here, and the catch retries it up to the limit.
				int totalSeg = strLength / segSize;
				
				if (strLength % segSize > 0)
					totalSeg++;
				boolean isHeader = sendHeader;
				
				// the header message does not consume a segment index
				for (int i=0,j=totalSeg-1;i<totalSeg;i++){
					
					// The header pass decrements i so the same index is used again, giving
					// totalSeg+1 puts. For 3 segments that is the header, then i = 0, 1 and 2.
					if (isHeader) {
						mqMessage.messageType=0x00010000;
						mqMessage.feedback=0x00010000;
						strBuf = "header";
						i--;
						isHeader = false;
					}
					else{
						mqMessage.messageType=999999999;
						mqMessage.feedback=999999999;
						if (i==j){
							// The last segment takes the rest of the string; for 2500 chars at
							// segSize 1000 that is chars 2000 to 2499.
							strBuf = message.substring(i * segSize);
							// MQMF_LAST_SEGMENT
							mqMessage.messageFlags=4;
						}
						else{
							strBuf = message.substring(i * segSize, (i+1) * segSize);
							// MQMF_SEGMENT
							mqMessage.messageFlags=2;
						}
					}
					
					// clearMessage empties only the body. Correlation id, type, feedback and flags
					// carry over between puts of the one MQMessage, so the segment branches set
					// them again each time.
					mqMessage.clearMessage();
					mqMessage.writeString(strBuf);
					
					queue.put(mqMessage, pmo);
					
				}
				// One commit for every put. On failure setNullQueueManager backs out the puts
				// already made, and the retry sends the whole message again, header included.
				queueManager.commit();
			} catch (Exception mqe) {
				log.error("发送分段消息出错",mqe);
				if (mqProperty.getCycles()>=retryTime)
					throw new MessageException("超过重试次数限制("+retryTime+")");
				else {
					setNullQueueManager(property);
					send(message, property, segSize, sendHeader);
				}
			}finally{
				if (queue !=null){
					try {
						queue.close();
					} catch (MQException e) {
						log.warn("无法关闭queue",e);
					}
				}
			}
		}
	}


	/**
	 * Sends each file in fileNameMap as text pieces of at most segSize raw bytes, then headString
	 * last, all in one unit of work. Keys go into each piece as the file name; values are the
	 * paths opened. The map's iteration order sets the file order.
	 */
	public void send(String headString, Property property, final int segSize, 
			Map fileNameMap, final String batchId) {
		JMQProperty mqProperty = (JMQProperty) property;
		mqProperty.setCycles(mqProperty.getCycles()+1);
		MQMessage mqMessage;
		MQQueueManager queueManager = null;
		MQQueue queue = null;
		RandomAccessFile up = null;
		// MQOO_OUTPUT | MQOO_FAIL_IF_QUIESCING
		int openOptions = 8208;
		// Every piece of every file carries this count.
		int totalFile = fileNameMap.size();
		try {
			queueManager = getQueueManager(property);
			queue = queueManager.accessQueue(mqProperty.getRequestQueue(), openOptions,null, null, null);
			
			mqMessage = new MQMessage();
			
			mqMessage.persistence = 0;
			mqMessage.format = "MQSTR   ";
			mqMessage.correlationId = mqProperty.getMessageId();
			MQPutMessageOptions pmo = new MQPutMessageOptions();
			// MQPMO_SYNCPOINT: no piece is shown before the commit at the end
			pmo.options += 2;
			
			Iterator iterator = fileNameMap.keySet().iterator();
			String key = null;
			String value = null;
			// One buffer serves all files. After a short last read it is replaced by a smaller
			// copy, and the change flag makes the next read allocate a full segSize buffer again.
			byte[] b = new byte[segSize];
			long tmpLength = 0l;
			int seg = 0;
			int offset = 0;
			int i =0,len = 0;
			boolean change = false;
			StringBuffer dataPiece = new StringBuffer(); 
			CodeManager codeManager = NKToolFactoryHelp.getFactoryInstance().getCodeManager();
			
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				value = (String)fileNameMap.get(key);
				
				// An empty file gives seg 0 and no pieces, yet still counts in totalFile.
				up = new RandomAccessFile(value, Constant.RAND_ACC_MODE) ;
				tmpLength = up.length();
				
				// Ceiling division in bytes: a 2500-byte file at segSize 1000 gives seg 3, at
				// offsets 0, 1000 and 2000.
				seg = (int)(tmpLength / segSize);
				if (tmpLength % segSize != 0)
					seg++;
				
				for (i = 0;i<seg;i++){
					offset = segSize*i;
					up.seek(offset);
					if (change)
					{
						b = new byte[segSize];
						change = false;
					}
					len = up.read(b,0,segSize);
					// last piece of the file: shrink the buffer to the bytes read
					if (len<segSize){
						byte[] temp = new byte[len];
						for (int j = 0;j<len;j++)
							temp[j] = b[j];
						b = temp;
						change = true;
					}
					
					
					
					// The same StringBuffer serves every piece; emptying it first leaves one info
					// element per message.
					dataPiece.delete(0,dataPiece.length());
					dataPiece.append(Constant.TAG_INFO_HEAD);
					dataPiece.append(Constant.TAG_BATCH_ID_HEAD).append(batchId).append(Constant.TAG_BATCH_ID_TAIL);
					dataPiece.append(Constant.TAG_TOTAL_FILE_HEAD).append(totalFile).append(Constant.TAG_TOTAL_FILE_TAIL);
					dataPiece.append(Constant.TAG_FILE_NAME_HEAD).append(key).append(Constant.TAG_FILE_NAME_TAIL);
					dataPiece.append(Constant.TAG_TOTAL_PKG_HEAD).append(seg).append(Constant.TAG_TOTAL_PKG_TAIL);
					dataPiece.append(Constant.TAG_OFFSET_HEAD).append(offset).append(Constant.TAG_OFFSET_TAIL);
					dataPiece.append(Constant.TAG_DATA_HEAD).append(codeManager.encode2String(b)).append(Constant.TAG_DATA_TAIL);
					dataPiece.append(Constant.TAG_INFO_TAIL);
					
					mqMessage.clearMessage();
					mqMessage.writeString(dataPiece.toString());
					// Each piece is an ordinary message with no segment flags. Its offset and
					// piece count travel only in the text.
					queue.put(mqMessage, pmo);
				}
				up.close();
				// Set to null after closing so the finally does not close it again; a file still
				// open when an exception is thrown is closed there.
				up = null;
			}
			
			mqMessage.clearMessage();
			mqMessage.writeString(headString);
			queue.put(mqMessage, pmo);
			
			// One commit covers every piece and the head. A failure anywhere backs all of them out
			// through setNullQueueManager, and the retry starts again from the first file.
			queueManager.commit();
		} catch (Exception mqe) {
			log.error("发送分段消息出错",mqe);
			if (mqProperty.getCycles()>=retryTime)
				throw new MessageException("超过重试次数限制("+retryTime+")");
			else {
				setNullQueueManager(property);
				send(headString, property, segSize, fileNameMap, batchId);
			}
		}finally{
			if (up != null) {
				try {
					up.close();
				} catch (IOException e) {
					log.warn("无法关闭随机存取文件",e);
				}
			}
			
			if (queue !=null){
				try {
					queue.close();
				} catch (MQException e) {
					log.warn("无法关闭queue",e);
				}
			}
		}
	}

	/**
	 * Connections are made on demand by getQueueManager, and disconnectQM closes a cached manager.
	 */
	public void initEnvironment(Property property) throws MessageException {/*Do no thing*/}

	public void destroyEnvironment() throws MessageException {/*Do no thing*/}

}
