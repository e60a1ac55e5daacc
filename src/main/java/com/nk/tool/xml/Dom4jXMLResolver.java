/*
 * Parses XML from a string or a stream into a Dom4jDataElementImpl wrapping the document's root
 * element, and turns a DataElement back into text through its toString. Every parse uses a reader
 * built by createReader, and parser failures leave as XMLException, which must be unchecked since
 * neither resolveXML declares it.
 */
package com.nk.tool.xml;

import com.nk.tool.exception.XMLException;
import com.nk.tool.xml.inf.DataElement;
import com.nk.tool.xml.inf.XMLResolver;

import java.io.InputStream;
import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Stateless: getXMLResolver() hands out one shared instance, and XMLHelpFactory builds one by
 * name; each parse builds its own SAXReader, so concurrent calls share no parser state.
 */
public class Dom4jXMLResolver implements XMLResolver {

    /**
     * Created when the class loads, so getXMLResolver returns this same object on every call.
     */
    private static XMLResolver resolver = new Dom4jXMLResolver();

    public static XMLResolver getXMLResolver(){
        return resolver;
    }

    public Dom4jXMLResolver(){
    }

    /**
     * Creates a reader that does not resolve external entities or DTDs.
     */
    private SAXReader createReader() {
        SAXReader reader = new SAXReader();
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            // A parser that rejects one of these features makes the whole parse fail here instead
            // of running with them enabled.
            throw new XMLException(e.getMessage());
        }
        return reader;
    }

    public DataElement resolveXML(String xml)  {
    	DataElement root;
        SAXReader reader = createReader();
        Document document = null;
        try {
            document = reader.read(new StringReader(xml));
            root = new Dom4jDataElementImpl(document.getRootElement());
        }catch (DocumentException e) {
            // Malformed input ends here, with only the parser's message kept.
            throw new XMLException(e.getMessage());
        }
        return root;
    }

    public DataElement resolveXML(InputStream xml)  {
    	DataElement root;
        SAXReader reader = createReader();
        Document document = null;
        try {
            document = reader.read(xml);
            root = new Dom4jDataElementImpl(document.getRootElement());
        }catch (DocumentException e) {
            throw new XMLException(e.getMessage());
        }
        return root;
    }

    public String construct(DataElement de) {
        // For a Dom4jDataElementImpl this is the element's asXML output, which carries no XML
        // declaration.
        return de.toString();
    }

}
