/*
 * Builds one factory and runs each of its tools on data made here, printing every result. The XML
 * resolver parses a literal order, reads an attribute and a dotted child path, edits one value and
 * turns the tree back into text. The encryption tool encrypts a phrase and decrypts it. The code
 * manager Base64-encodes the same phrase. The zip tool packs a freshly written folder from a new
 * temporary directory and unpacks it elsewhere.
 */
package com.nk.tool.example;

import com.nk.tool.NKToolFactory;
import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.encrypt.EncryptTool;
import com.nk.tool.xml.inf.DataElement;
import com.nk.tool.xml.inf.XMLResolver;
import com.nk.tool.zip.ZipTool;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

/**
 * 示例：从工具工厂取得XML、加密、Base64与压缩工具，处理自己生成的数据并打印结果
 */
public class ToolExample {

	public static void main(String[] args) throws Exception {
		NKToolFactory factory = NKToolFactoryHelp.getFactoryInstance();

		XMLResolver xml = factory.getXMLResolver();
		DataElement root = xml.resolveXML("<order id=\"7\"><item><name>pen</name><count>3</count></item></order>");
		System.out.println("XML order id: " + root.getAttribute("id") + ", item.count: " + root.getElement("item.count").getIntValue());
		// The edit is made through root, and root is what construct receives next, so the printed
		// text shows the changed name.
		root.getElement("item.name").setValue("book");
		System.out.println("XML changed: " + xml.construct(root));

		EncryptTool encrypt = factory.getEncryptTool();
		String secret = encrypt.encrypt("hello, tools");
		System.out.println("Encrypted: " + secret);
		System.out.println("Decrypted: " + encrypt.decrypt(secret));

		System.out.println("Base64: " + factory.getCodeManager().encode2String("hello, tools".getBytes("UTF-8")));

		File work = Files.createTempDirectory("nk-tool-example").toFile();
		File src = new File(work, "src/sub");
		src.mkdirs();
		FileWriter writer = new FileWriter(new File(src, "note.txt"));
		writer.write("zipped and back");
		writer.close();
		ZipTool zip = factory.getZipTool();
		String zipFile = new File(work, "src.zip").getPath();
		zip.parseToZip(new File(work, "src").getPath(), zipFile);
		zip.fetchAll(zipFile, new File(work, "out").getPath());
		File back = new File(work, "out/sub/note.txt");
		// Cutting the work directory path and one separator from the front leaves the path
		// relative to the temporary folder, here out/sub/note.txt.
		System.out.println("Zip: " + new File(zipFile).length() + " bytes, unpacked " + back.getPath().substring(work.getPath().length() + 1)
				+ ": " + new String(Files.readAllBytes(back.toPath()), "UTF-8"));
	}
}
