/*
 * Wraps one dom4j Element behind the DataElement interface, for reading and editing XML through
 * paths, child indexes and typed value getters. Navigation methods return new wrappers around the
 * same dom4j nodes, so an edit made through any wrapper is seen by every wrapper of that node.
 * getElement(String) and getElements(String) both find their node with findElement, while
 * addElement and setValue(List) cast their arguments to this class to reach the inner element.
 */
package com.nk.tool.xml;

import com.nk.tool.common.ToolsConstant;
import com.nk.tool.exception.ErrorValueException;
import com.nk.tool.exception.NullAttributeException;
import com.nk.tool.xml.inf.DataElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.dom.DOMElement;

public class Dom4jDataElementImpl implements DataElement {
    /**
     * Null after the no-argument constructor until setCurrentElement or getValue assigns it.
     */
    private Element currentElement;

    public Dom4jDataElementImpl() {
    }

    public Dom4jDataElementImpl(String name) {
        // DOMElement creates an element that belongs to no document, ready to be attached
        // elsewhere with addElement.
        this.currentElement = new DOMElement(name);
    }

    public Dom4jDataElementImpl(Element element) {
        this.currentElement = element;
    }

    @Override
    public void addElement(DataElement element) {
        Element core = ((Dom4jDataElementImpl) element).currentElement;
        Element parent = core.getParent();

        // dom4j will not add a node that already has a parent, so the node is detached first; the
        // call therefore moves it, and it becomes the last child here.
        if (parent != null){
            parent.remove(core);
        }
        this.currentElement.add(core);
    }

    @Override
    public void setParent(DataElement de){
        this.currentElement.setParent(((Dom4jDataElementImpl)de).getCurrentElement());
        System.out.println("de :"+de.toString());
    }

    public String getAttribute(String attrID) {
        // attributeValue is null only for an absent attribute, so an empty attribute returns ""
        // while a missing one throws.
        String value = this.currentElement.attributeValue(attrID);
        if (value == null) {
            throw new NullAttributeException();
        }
        return value;
    }

    public DataElement getElement(String path) {
        Element element = findElement(path);
        if (element == null) {
            return null;
        }
        return new Dom4jDataElementImpl(element);
    }
    @SuppressWarnings("unchecked")
    private Element findElement(String path) {
        if (path == null || ToolsConstant.VAL_NULL_STRING.equals(path)){
            return null;
        }
        // Each pass takes the text before the next separator as one segment and steps one level
        // down, then drops that segment and one separator character from the path; pos equal to
        // VAL_POS_INVALID marks the last segment. For segments orders, 2, item the walk takes the
        // first child named orders, then its third child element (0-based, counting elements
        // only), then that child's first child named item.
        int pos = path.indexOf(ToolsConstant.VAL_EMT_SEPARATOR);
        String elementName = null;
        Element result = this.currentElement;
        while (true) {
            if (pos == ToolsConstant.VAL_POS_INVALID) {
                elementName = path;
            } else {
                elementName = path.substring(0, pos);
            }
            // numeric path segments select a child by index, others by name
            try {
                int no = Integer.parseInt(elementName);
                result = result.elements().get(no);
            } catch (NumberFormatException e) {
                result = result.element(elementName);
            }
            if (pos == ToolsConstant.VAL_POS_INVALID){
                break;
            }
            path = path.substring(elementName.length() + 1, path.length());
            pos = path.indexOf(ToolsConstant.VAL_EMT_SEPARATOR);
        }
        return result;
    }

    /**
     * For a root or detached element getParent is null, and the returned wrapper then holds null.
     */
    public DataElement getParent() {
        return new Dom4jDataElementImpl(this.currentElement.getParent());
    }

    public DataElement getRootElement() {
        // The topmost ancestor: a document's root element, or the top of an element outside any document.
        Element top = this.currentElement;
        while (top.getParent() != null) {
            top = top.getParent();
        }
        return new Dom4jDataElementImpl(top);
    }

    @SuppressWarnings("unchecked")
    public Object getValue() {
        // A leaf returns its text as a String; an element with children returns new wrappers for
        // them and leaves out its own text, so callers must test the result type.
        List<Element> elements = this.currentElement.elements();
        List<DataElement> list = null;
        if (elements.size() == 0) {
            return this.currentElement.getText();
        }
        list = new ArrayList<DataElement>();
        for (int i = 0; i < elements.size(); i++) {
            Dom4jDataElementImpl element = new Dom4jDataElementImpl();
            element.currentElement = elements.get(i);
            list.add(element);
        }
        return list;
    }

    public void setValue(String value) {
        this.currentElement.setText(value);
    }

    @SuppressWarnings("unchecked")
    public void setValue(List value) {
        // Removes all existing content, including text, before adding the given elements, which
        // must all be Dom4jDataElementImpl; each goes through addElement, which detaches it first.
        this.currentElement.clearContent();
        Iterator<Dom4jDataElementImpl> datas = value.iterator();
        while (datas.hasNext()) {
            addElement(datas.next());
        }
    }

    @SuppressWarnings("unchecked")
    public List getElements(String nodeName) {
        Element element = findElement(nodeName);
        List elements = element.elements();
        List result = null;
        if (elements.isEmpty()) {
            return new ArrayList();
        }
        result = new ArrayList();
        DataElement de = null;
        Element el = null;
        for (int i = 0, len = elements.size(); i < len; i++) {
            el = (Element) elements.get(i);
            de = new Dom4jDataElementImpl(el);
            result.add(de);
        }
        return result;
    }

    public String getName() {
        return this.currentElement.getName();
    }

    public void setName(String name) {
        this.currentElement.setName(name);
    }
    public void setCurrentElement(Element element){
    	this.currentElement = element;
    }
    public Element getCurrentElement(){
    	return this.currentElement;
    }

	public List getElements() {
		List result = null;
		try{
			// For a leaf getValue returns a String, the List cast throws, and the catch yields an
			// empty list instead.
			result = (List) this.getValue();
		}catch (Exception e) {
			return new ArrayList();
		}
		
		return result;	
	}
	public void setElement(DataElement element){
	}

	public String getStringValue() {
		return this.currentElement.getText();
	}

	public boolean getBooleanValue() {
		String value = this.getStringValue();
		// Case is ignored but whitespace is not, so " true" or any other text throws
		// ErrorValueException.
		if(value.equalsIgnoreCase(ToolsConstant.BOOL_TRUE)){
			return true;
		}else if(value.equalsIgnoreCase(ToolsConstant.BOOL_FALSE)){
			return false;
		}else{
			throw new ErrorValueException("value='"+value+"' is not boolean.");
		}
	}

	public int getIntValue() {
		try{
			// The text is parsed untrimmed: blanks, non-digits and values outside the int range
			// all become ErrorValueException with the parser's message.
			return Integer.parseInt(this.getStringValue());
		}catch (NumberFormatException e) {
			throw new ErrorValueException(e.getMessage());
		}
		
	}

	public long getLongValue() {
		try{
			return Long.parseLong(this.getStringValue());
		}catch (NumberFormatException e) {
			throw new ErrorValueException(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public DataElement getElement(int index) {
		// The index counts only element children from 0; an index out of range throws from
		// List.get.
		Element element = this.currentElement.elements().get(index);
		if(element == null){
			return null;
		}
		return new Dom4jDataElementImpl(element);
	}

	public void removeElement() {
		// Removes element children only; the element's own text stays, unlike setValue(List),
		// which clears all content.
		Iterator<Element> elements = this.currentElement.elementIterator();
		while(elements.hasNext()){
			Element element = elements.next();
			this.currentElement.remove(element);
		}
	}
	public String toString(){
		return currentElement.asXML();
	}
}
