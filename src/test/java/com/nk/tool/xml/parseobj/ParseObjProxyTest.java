/*
 * Checks the conversion of a bean, a list of beans and a nested map into XML text that starts with
 * a declaration and a stylesheet instruction naming the given file, with everything under a ROOT
 * element. Order and Line, declared after the test, are the beans it converts. Null input to any
 * of the three calls must give XMLException with the object-to-XML code and message.
 */
package com.nk.tool.xml.parseobj;

import static org.junit.Assert.assertEquals;

import com.nk.tool.common.ToolsConstant;
import com.nk.tool.exception.XMLException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ParseObjProxyTest {

	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"GB2312\" standalone=\"yes\"?>"
			+ "<?xml-stylesheet type='text/xsl' href='view.xsl'?>";

	private final ParseObjProxy proxy = ParseObjProxy.getInstance();

	@Test
	public void objectWithDateDoubleAndListFields() {
		Order order = new Order("A & B", new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(), 12.5,
				new ArrayList<Object>(Arrays.asList(new Line("p1", 2))));
		// Text is escaped, the date is written as year-month-day, the double gets two decimals,
		// and a nested list ends with a space before its closing tag.
		assertEquals(HEAD + "<ROOT><Order><name>A &amp; B</name><day>2024-03-05</day><amount>12.50</amount>"
				+ "<lines><Line><sku>p1</sku><qty>2</qty></Line> </lines></Order></ROOT>",
				proxy.resolveObjToXmlWithNode(order, "view.xsl"));
		// Null strings, dates and lists come out as a single space, and zero comes out as 0.00.
		assertEquals(HEAD + "<ROOT><Order><name> </name><day> </day><amount>0.00</amount><lines> </lines></Order></ROOT>",
				proxy.resolveObjToXmlWithNode(new Order(null, null, 0, null), "view.xsl"));
	}

	@Test
	public void listOfObjects() {
		assertEquals(HEAD + "<ROOT><Line><sku>p1</sku><qty>1</qty></Line><Line><sku>p2</sku><qty>2</qty></Line></ROOT>",
				proxy.resolveListToXmlWithNode(Arrays.asList(new Line("p1", 1), new Line("p2", 2)), "view.xsl"));
	}

	@Test
	public void nestedMap() {
		// With one key only, HashMap's order cannot change the output, and the outer LinkedHashMap
		// keeps user before note.
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("id", "7");
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("user", user);
		map.put("note", "a<b");
		assertEquals(HEAD + "<ROOT><user><id>7</id></user><note>a&lt;b</note></ROOT>", proxy.resolveMapToXml(map, "view.xsl"));
	}

	@Test
	public void failureGivesXMLException4098() {
		// Each call is given a null object, a list holding a null, or a null map.
		Runnable[] calls = { () -> proxy.resolveObjToXmlWithNode(null, "view.xsl"),
				() -> proxy.resolveListToXmlWithNode(Arrays.asList(new Line("p1", 1), null), "view.xsl"),
				() -> proxy.resolveMapToXml(null, "view.xsl") };
		for (Runnable call : calls) {
			try {
				call.run();
				throw new AssertionError("no XMLException");
			} catch (XMLException e) {
				assertEquals(ToolsConstant.OBJECT_TO_XML_code, e.code);
				assertEquals(ToolsConstant.OBJECT_TO_XML_info, e.getMessage());
			}
		}
	}
}

/**
 * The expected XML names its child elements after these properties, in this order.
 */
class Order {
	private String name;
	private Date day;
	private double amount;
	private List<Object> lines;

	Order(String name, Date day, double amount, List<Object> lines) {
		this.name = name;
		this.day = day;
		this.amount = amount;
		this.lines = lines;
	}

	public String getName() {
		return name;
	}

	public Date getDay() {
		return day;
	}

	public double getAmount() {
		return amount;
	}

	public List<Object> getLines() {
		return lines;
	}
}

class Line {
	private String sku;
	private int qty;

	Line(String sku, int qty) {
		this.sku = sku;
		this.qty = qty;
	}

	public String getSku() {
		return sku;
	}

	public int getQty() {
		return qty;
	}
}
