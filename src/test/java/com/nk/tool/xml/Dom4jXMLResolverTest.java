/*
 * Checks the resolver: parsing text or a stream into a tree of DataElement, walking it by dot
 * paths, reading typed values, changing it and writing it back. It also checks the exceptions for
 * bad XML, bad values and absent attributes. The resolver comes from the tool factory or from
 * XMLHelpFactory by name.
 */
package com.nk.tool.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.common.ToolsConstant;
import com.nk.tool.exception.ErrorValueException;
import com.nk.tool.exception.NullAttributeException;
import com.nk.tool.exception.XMLException;
import com.nk.tool.xml.inf.DataElement;
import com.nk.tool.xml.inf.XMLResolver;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

public class Dom4jXMLResolverTest {

	/**
	 * The value of big exceeds the int range, so only getLongValue can read it, and flag is
	 * written in upper case.
	 */
	private static final String XML = "<root a=\"1\"><head><id>42</id><big>9000000000</big><flag>TRUE</flag>"
			+ "<name>x</name></head><list><i>a</i><i>b</i></list></root>";

	private final XMLResolver resolver = NKToolFactoryHelp.getFactoryInstance().getXMLResolver();

	@Test
	public void walksPathsAndReadsTypedValues() {
		DataElement root = resolver.resolveXML(XML);
		assertEquals("root", root.getName());
		assertEquals("1", root.getAttribute("a"));
		assertEquals(42, root.getElement("head.id").getIntValue());
		assertEquals(9000000000L, root.getElement("head.big").getLongValue());
		assertTrue(root.getElement("head.flag").getBooleanValue());
		// A numeric path step picks a child by index from zero: list.1 is the second i, and 1.1 is
		// the second child of root's second child.
		assertEquals("b", root.getElement("list.1").getStringValue());
		assertEquals("b", root.getElement("1.1").getStringValue());
		assertEquals("x", root.getElement(0).getElement("name").getStringValue());
		// An absent path gives null rather than an exception.
		assertNull(root.getElement("head.missing"));
		assertEquals(2, root.getElements("list").size());
		assertEquals("head", root.getElement("head.id").getParent().getName());
		assertEquals("root", root.getElement("list.0").getRootElement().getName());
		assertEquals(4, root.getElement("head").getElements().size());
	}

	@Test
	public void changesElementsAndWritesBack() throws Exception {
		DataElement root = resolver.resolveXML(new ByteArrayInputStream(XML.getBytes("UTF-8")));
		root.getElement("head.name").setValue("y");
		DataElement extra = new Dom4jDataElementImpl("extra");
		extra.setValue("v");
		root.addElement(extra);
		// Calling removeElement() on head empties it of its children but keeps head itself, as the
		// expected output shows.
		root.getElement("head").removeElement();
		DataElement list = root.getElement("list");
		// Calling setValue with a list replaces all children of list.
		list.setValue(Arrays.asList(new Dom4jDataElementImpl("j"), new Dom4jDataElementImpl("k")));
		list.setName("items");
		String out = resolver.construct(root);
		// The output has no XML declaration, and extra, added last, follows the renamed items.
		assertEquals("<root a=\"1\"><head/><items><j/><k/></items><extra>v</extra></root>", out);
		assertEquals("v", resolver.resolveXML(out).getElement("extra").getStringValue());
		assertTrue(root.getElement("head").getElements().isEmpty());
	}

	@Test
	public void movesElementsOfAnotherParentAndFindsTheRootOutsideADocument() {
		DataElement from = resolver.resolveXML("<a><b>1</b><c>2</c></a>");
		DataElement to = resolver.resolveXML("<d><x/></d>");
		// Taking elements of another tree moves them: from is left empty, and to's own x is
		// replaced.
		to.setValue(from.getElements());
		assertEquals("<d><b>1</b><c>2</c></d>", resolver.construct(to));
		assertEquals("<a/>", resolver.construct(from));

		DataElement top = new Dom4jDataElementImpl("top");
		DataElement child = new Dom4jDataElementImpl("child");
		top.addElement(child);
		// A tree built without a document still finds its root by walking up through parents.
		assertEquals("top", child.getRootElement().getName());
	}

	@Test
	public void factoryBuildsTheResolverByName() throws Exception {
		XMLResolver byName = XMLHelpFactory.getInstance("Dom4j");
		assertTrue(byName instanceof Dom4jXMLResolver);
		assertEquals(42, byName.resolveXML(XML).getElement("head.id").getIntValue());
	}

	@Test
	public void badXmlAndValuesGiveTheirExceptions() throws Exception {
		try {
			resolver.resolveXML("<root><open></root>");
			throw new AssertionError("bad text");
		} catch (XMLException e) {
			assertEquals(ToolsConstant.CD_EXP_XML, e.code);
		}
		try {
			resolver.resolveXML(new ByteArrayInputStream("not xml".getBytes("UTF-8")));
			throw new AssertionError("bad stream");
		} catch (XMLException e) {
			// A stream that is not XML fails as a plain XMLException, not as the value-error
			// subtype.
			assertFalse(e instanceof ErrorValueException);
		}
		DataElement root = resolver.resolveXML(XML);
		// A name that is not a number fails as int and as long, and 42 is not accepted as a
		// boolean.
		String[][] bad = { { "head.name", "int" }, { "head.name", "long" }, { "head.id", "boolean" } };
		for (String[] c : bad) {
			DataElement e = root.getElement(c[0]);
			try {
				// The cast keeps the conditional's result an Object, so the long value is boxed as
				// it is instead of the numeric types being mixed.
				Object v = c[1].equals("int") ? e.getIntValue() : c[1].equals("long") ? (Object) e.getLongValue() : e.getBooleanValue();
				throw new AssertionError(c[1] + " " + v);
			} catch (ErrorValueException ex) {
				assertEquals(ToolsConstant.CD_EXP_XML_ERR_VAL, ex.code);
			}
		}
		try {
			// An absent attribute throws NullAttributeException rather than giving null.
			root.getAttribute("b");
			throw new AssertionError("attribute");
		} catch (NullAttributeException e) {
			assertEquals(ToolsConstant.CD_EXP_XML_NULL_ATTR, e.code);
		}
	}
}
