/*
 * Stand-in for IBM MQ's MQMessage (no queue manager runs here): a message of the in-process
 * queue manager. Text is written as UTF-8; no CCSID is converted.
 */
package com.ibm.mq;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class MQMessage {

	public byte[] correlationId = new byte[24];

	public int messageFlags;

	public int messageType;

	public int feedback;

	public String format;

	public int persistence;

	public int characterSet;

	private byte[] data = new byte[0];

	private int readPosition;

	public void writeString(String str) throws IOException {
		write(str.getBytes(StandardCharsets.UTF_8));
	}

	public void write(byte[] bytes) throws IOException {
		data = join(data, bytes);
	}

	private static byte[] join(byte[] head, byte[] tail) {
		byte[] joined = Arrays.copyOf(head, head.length + tail.length);
		System.arraycopy(tail, 0, joined, head.length, tail.length);
		return joined;
	}

	public void clearMessage() throws IOException {
		data = new byte[0];
		readPosition = 0;
	}

	public int getMessageLength() throws IOException {
		return data.length;
	}

	public void readFully(byte[] b) throws IOException {
		if (data.length - readPosition < b.length) {
			throw new EOFException();
		}
		System.arraycopy(data, readPosition, b, 0, b.length);
		readPosition += b.length;
	}

	/**
	 * The copy that a put stores, so that later changes to this message don't reach the queue.
	 */
	MQMessage copy() {
		MQMessage copy = new MQMessage();
		copy.correlationId = correlationId == null ? null : correlationId.clone();
		copy.messageFlags = messageFlags;
		copy.messageType = messageType;
		copy.feedback = feedback;
		copy.format = format;
		copy.persistence = persistence;
		copy.characterSet = characterSet;
		copy.data = data.clone();
		return copy;
	}

	/**
	 * Fills this message from the stored ones that a get took: the first's fields and the data of
	 * all, to be read from the start.
	 */
	void fillFrom(List<MQMessage> parts) {
		MQMessage first = parts.get(0);
		correlationId = first.correlationId;
		messageFlags = first.messageFlags;
		messageType = first.messageType;
		feedback = first.feedback;
		format = first.format;
		persistence = first.persistence;
		characterSet = first.characterSet;
		data = new byte[0];
		for (MQMessage part : parts) {
			data = join(data, part.data);
		}
		readPosition = 0;
	}
}
