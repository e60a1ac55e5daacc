/*
 * JUnit tests that run against a live FTP server. Before each test a client is connected and
 * logged in and three file collections are built; after each test the client quits and the fields
 * are cleared. Each test exercises one uploadFiles overload. The array test first changes into a
 * directory, then creates and enters a subdirectory.
 */
package com.nk.tool.ftp.test;

import com.nk.tool.ftp.FtpClientEDTImpl;
import com.nk.tool.ftp.FtpException;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FtpClientEDTImplTest {
	FtpClientEDTImpl client = null;
	File[] files1 = null;
	List<File> files2 = new ArrayList<File>();
	Map<String,byte[]> files3 = new LinkedHashMap<String, byte[]>();
	@Before
	public void setUp() throws Exception {
		client = new FtpClientEDTImpl();
		client.initFfpClient("", 21);
		client.login("","");
		files1 = new File[]{new File("d:\\book\\Think In Java.chm"),
				new File("d:\\book\\hibernate_reference.pdf"),
				new File("d:\\book\\REST_cn.pdf")};
		files2.add(new File(""));
		files2.add(new File("D:\\book\\BPC\\BO相关\\Purchase.zip"));
		files2.add(new File("D:\\book\\BPC\\BO相关\\深入了解WPS中的业务对象Business Object.mht"));
		files3.put("", new byte[]{});
		// Putting the same key again replaces the entry, so files3 holds a single entry.
		files3.put("", new byte[]{});
		files3.put("", new byte[]{});
		
	}

	@After
	public void tearDown() throws Exception {
		client.quit();
		client = null;
		files1 = null;
		files2 = null;
		files3 = null;
	}

	@Test
	public void testUploadFilesFileArrayString() throws FtpException {
		client.cd("aaaa");
		client.mkDir("bb");
		client.cd("bb");
		client.uploadFiles(files1, "book");
	}
	@Test
	public void testUploadFilesListOfFileString() throws FtpException {		
		client.uploadFiles(files2,"");
	}
	@Test
	public void testUploadFilesMapOfStringbyteString() throws FtpException {
		client.uploadFiles(files3,"");
	}
}
