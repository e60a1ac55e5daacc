/*
 * Checks that a proxy over a properties file reads keys, gives null for absent ones, and writes
 * changes to the file so that a new proxy over the same path sees them. A missing file reads as
 * empty, and setting a key there fails without creating the file.
 */
package com.nk.tool.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nk.tool.exception.NKToolException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyManagerProxyTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsAndSetsKeys() throws Exception {
		File file = tmp.newFile("config.properties");
		// Written in ISO-8859-1, the encoding java.util.Properties uses by default for streams.
		Files.write(file.toPath(), "host=127.0.0.1\nport=21\n".getBytes("ISO-8859-1"));
		PropertyManagerProxy proxy = new PropertyManagerProxy(file.getPath());
		assertEquals("127.0.0.1", proxy.loadProperty("host"));
		assertNull(proxy.loadProperty("user"));

		proxy.setProperty("port", "2121");
		proxy.setProperty("user", "nk");
		PropertyManagerProxy fresh = new PropertyManagerProxy(file.getPath());
		assertEquals("2121", fresh.loadProperty("port"));
		assertEquals("nk", fresh.loadProperty("user"));
		assertEquals("127.0.0.1", fresh.loadProperty("host"));
	}

	@Test
	public void missingFileGivesNullAndIsNotCreated() {
		File missing = new File(tmp.getRoot(), "missing.properties");
		PropertyManagerProxy proxy = new PropertyManagerProxy(missing.getPath());
		assertNull(proxy.loadProperty("host"));
		// The expected NKToolException is caught and ignored; only the file's absence is checked
		// afterwards.
		try {
			proxy.setProperty("host", "x");
			throw new AssertionError("set");
		} catch (NKToolException e) {
		}
		assertEquals(false, missing.exists());
	}
}
