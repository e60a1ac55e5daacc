/*
 * Starts the server once for the whole class, with a single user whose home is a temporary folder
 * and who may write. One test walks a full session: login, creating folders, uploads from four
 * kinds of input, listing, and downloads into a stream, a byte array and a local file. The other
 * checks that a bad login, a missing file and a missing folder each raise FtpException. Both tests
 * share the one server and the class-wide temporary root.
 */
package com.nk.tool.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.enterprisedt.net.ftp.FTPFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the FTP client against an Apache FtpServer started in this JVM on 127.0.0.1.
 */
public class FtpClientEDTImplTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static FtpServer server;

	private static int port;

	private static File home;

	@BeforeClass
	public static void startServer() throws Exception {
		home = tmp.newFolder("home");
		// Binding to port 0 lets the system pick a free port, which the listener then reuses once
		// this socket is closed.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		serverFactory.addListener("default", listener.createListener());
		// The single user is saved into the manager before the manager is handed to the factory,
		// so its login works as soon as the server starts.
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("nk");
		user.setPassword("secret");
		user.setHomeDirectory(home.getPath());
		// Without WritePermission the server would refuse uploads and folder creation.
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		users.save(user);
		serverFactory.setUserManager(users);
		server = serverFactory.createServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private File local(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void uploadsListsAndDownloads() throws Exception {
		FtpClientEDTImpl client = new FtpClientEDTImpl();
		client.initFfpClient("127.0.0.1", port);
		client.login("nk", "secret");
		client.mkDir("docs");
		// A second mkDir for a folder that already exists is expected not to throw.
		client.mkDir("docs");
		assertTrue(new File(home, "docs").isDirectory());
		// After cd, relative names resolve under docs, so uploads to in land in home/docs/in.
		client.cd("docs");
		client.mkDir("in");

		// Uploads accept an array or a list of files, or a map from remote name to bytes;
		// uploadFiles2 takes a map from remote name to local path.
		assertTrue(client.uploadFiles(new File[] { local("a.txt", "A") }, "in"));
		assertTrue(client.uploadFiles(Arrays.asList(local("b.txt", "B")), "in"));
		assertTrue(client.uploadFiles(Collections.singletonMap("c.bin", new byte[] { 0, 1, 2, (byte) 255 }), "in"));
		assertTrue(client.uploadFiles2(Collections.singletonMap("d.txt", local("local-d.txt", "D").getPath()), "in"));
		File in = new File(home, "docs/in");
		assertEquals("A", new String(Files.readAllBytes(new File(in, "a.txt").toPath()), "UTF-8"));
		assertEquals("D", new String(Files.readAllBytes(new File(in, "d.txt").toPath()), "UTF-8"));

		Set<String> names = new TreeSet<String>();
		for (FTPFile f : client.list("in")) {
			names.add(f.getName());
		}
		assertEquals(new TreeSet<String>(Arrays.asList("a.txt", "b.txt", "c.bin", "d.txt")), names);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		client.get(out, "in/b.txt");
		assertEquals("B", out.toString("UTF-8"));
		assertArrayEquals(new byte[] { 0, 1, 2, (byte) 255 }, client.get("in/c.bin"));
		File copy = new File(tmp.getRoot(), "copy-a.txt");
		// This get overload takes the local path first and the remote name second.
		client.get(copy.getPath(), "in/a.txt");
		assertEquals("A", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
		assertTrue(client.quit());
	}

	@Test
	public void failuresGiveFtpException() throws Exception {
		FtpClientEDTImpl client = new FtpClientEDTImpl();
		client.initFfpClient("127.0.0.1", port);
		try {
			client.login("nk", "wrong");
			throw new AssertionError("login");
		} catch (FtpException e) {
		}
		// Quit is called even after the failed login, and a new client is set up for the remaining
		// checks.
		client.quit();
		client = new FtpClientEDTImpl();
		client.initFfpClient("127.0.0.1", port);
		client.login("nk", "secret");
		try {
			client.get("no-such-file.txt");
			throw new AssertionError("get");
		} catch (FtpException e) {
		}
		try {
			client.cd("no-such-folder");
			throw new AssertionError("cd");
		} catch (FtpException e) {
		}
		client.quit();
	}
}
