/*
 * main builds a two-level tree: root holds child1 and child2, and child2 holds child2-child1. It
 * prints the tree, calls removeElement on root, then prints root, child2 and root's element list.
 * testXML walks the resolver through parsing, looking up elements by single name and by dotted
 * path, setting a value and constructing XML back.
 */
package com.nk.tool.test;

import com.nk.tool.NKToolFactoryHelp;
import com.nk.tool.xml.Dom4jDataElementImpl;
import com.nk.tool.xml.inf.DataElement;
import com.nk.tool.xml.inf.XMLResolver;

public class XMLTest {
	public static void main(String[] args) {
		DataElement root = new Dom4jDataElementImpl("root");
		DataElement child = new Dom4jDataElementImpl("child1");
		root.addElement(child);
		
		
		DataElement child2 = new Dom4jDataElementImpl("child2");
		child = new Dom4jDataElementImpl("child2-child1");
		child2.addElement(child);
		root.addElement(child2);
		
		System.out.println("before remove root:" + root.toString());

		root.removeElement();
		
		System.out.println("after remove root:" + root.toString() + ";child2:" + child2.toString());
		
		
		System.out.println("elements:" + root.getElements());
	}

	public void testXML() {
		XMLResolver parser = NKToolFactoryHelp.getFactoryInstance().getXMLResolver();
		String xml= null;
		DataElement de = parser.resolveXML(xml);
		DataElement de1 = de.getElement("ESBHead");
		de1.getElement("RequesterId");
		de.getElement("ESBHead.RequesterId").getStringValue();
		de.getElement("ESBHead.RequesterId").setValue("123");
		de.getStringValue();
		xml  = parser.construct(de);
	}
}
