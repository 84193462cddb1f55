/*
 * Builds and writes DOM documents. An instance wraps one Document, either supplied or newly
 * created from XmlUtils' builder, and its append methods create elements in that document and
 * attach them under a given parent. Text and attribute values pass through escapeText, which
 * changes them only after setSanitize(true). The static methods serialize a Document or Element
 * with a four-space indent and no XML declaration, to a file, standard output or a string, and
 * wrap any failure in XmlException.
 */
package com.fenvetra.ee.util;

import com.appdynamics.javax.xml.parsers.DocumentBuilder;
import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.apache.xml.serialize.OutputFormat;
import com.appdynamics.org.apache.xml.serialize.XMLSerializer;
import com.appdynamics.org.w3c.dom.DOMException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmlDocumentHelper {

    /**
     * Used in place of null text by appendText, and as the replacement argument in escapeText.
     */
    protected final static String EMPTY = "";
    /**
     * Every element this helper creates belongs to this document; an element from another document
     * must be adopted before it is appended, as appendXml does.
     */
    private Document document;
    /**
     * Defaults to false, so escapeText returns its input unchanged until setSanitize(true) is
     * called.
     */
    private boolean sanitize;

    public XmlDocumentHelper(Document d) {
        this.document = d;
    }

    public XmlDocumentHelper() throws ParserConfigurationException {
        // The builder comes from XmlUtils; a ParserConfigurationException from obtaining it
        // reaches the caller.
        this.document = XmlUtils.getDocumentBuilder().newDocument();
    }

    public Element createElement(String name) {
        return this.document.createElement(name);
    }

    public Element appendElement(String name, Element appendTo) {
        Element ret = createElement(name);
        // appendTo must belong to this helper's document, or appendChild raises a DOMException.
        appendTo.appendChild(ret);
        return ret;
    }

    public void appendXml(String xml, Element parent) throws DOMException, SAXException, IOException, ParserConfigurationException {
        DocumentBuilder builder = XmlUtils.getDocumentBuilder();
        // escapeText is applied to the whole markup string before parsing, not only to text
        // content.
        xml = escapeText(xml);
        // The string is encoded with the charset named by strings[8] and parsed as a standalone
        // document; only its root element is kept.
        Element element = builder.parse(new ByteArrayInputStream(xml.getBytes(strings[8])))
            .getDocumentElement();

        // The parsed root is owned by the builder's own new document, so adoptNode moves it into
        // this document first; otherwise appendChild would fail with a wrong-document error.
        document.adoptNode(element);
        parent.appendChild(element);
    }

    public Document getDocument() {
        return document;
    }

    public Element appendBoolean(Element appendTo, String name, boolean b) {
        return appendText(appendTo, name, Boolean.toString(b));
    }

    public Element appendEnum(Element appendTo, String name, Enum value) {
        // Uses name(), the declared constant name, rather than toString(); a null value throws
        // NullPointerException.
        return appendText(appendTo, name, value.name());
    }

    public Element appendInt(Element appendTo, String name, int i) {
        return appendText(appendTo, name, String.valueOf(i));
    }

    public Element appendLong(Element appendTo, String name, long i) {
        return appendText(appendTo, name, String.valueOf(i));
    }

    public Element appendFloat(Element appendTo, String name, float f) {
        return appendText(appendTo, name, String.valueOf(f));
    }

    public Element appendDouble(Element appendTo, String name, double d) {
        return appendText(appendTo, name, String.valueOf(d));
    }

    public Element appendDate(Element appendTo, String name, Date date) {
        // Stored as epoch milliseconds, not as a formatted date; a null date throws
        // NullPointerException.
        return appendLong(appendTo, name, date.getTime());
    }

    public Element appendText(Element appendTo, String name, String text) {
        text = escapeText(text);

        Element nV = document.createElement(name);
        // Null text yields an empty element rather than a missing one.
        nV.appendChild(document.createTextNode(nullToEmpty(text)));

        appendTo.appendChild(nV);

        return nV;
    }

    protected String nullToEmpty(String text) {
        return text == null ? EMPTY : text;
    }

    public void appendWithAttributes(Element appendTo, String name, Map<String, String> attributes) {
        // When the shared loopGuard is nonzero, the loop stops after the first entry, so at most
        // one attribute is set, following the map's entrySet order.
        boolean loopGuard = DynamicRulesManager_Factory.loopGuard != 0;
        Element nV = document.createElement(name);
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            String key = e.getKey();
            String val = escapeText((String) e.getValue());

            nV.setAttribute(key, val);
            if (loopGuard) {
                break;
            }
        }

        // The element is appended even when attributes is empty.
        appendTo.appendChild(nV);
    }

    public void appendWithAttributesAndText(Element appendTo, String name, String text,
                                            Map<String, String> attributes) {
        boolean loopGuard = DynamicRulesManager_Factory.loopGuard != 0;
        Element nV = document.createElement(name);
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            String key = e.getKey();
            String val = escapeText((String) e.getValue());

            nV.setAttribute(key, val);
            if (loopGuard) {
                break;
            }
        }

        text = escapeText(text);
        // The text node follows the attributes, and the element is attached to the parent only
        // once it is fully built.
        nV.appendChild(document.createTextNode(text));
        appendTo.appendChild(nV);
    }

    public void appendWithAttribute(Element appendTo, String name, String key, String value) {
        value = escapeText(value);

        Element nV = document.createElement(name);
        // Only the value goes through escapeText; the attribute key is set as given.
        nV.setAttribute(key, value);
        appendTo.appendChild(nV);
    }

    /**
     * Settings shared by every serializer here: four-space indent, no XML declaration, comments
     * kept.
     */
    private static OutputFormat createFormat() {
        OutputFormat ret = new OutputFormat();
        ret.setIndenting(true);
        ret.setOmitXMLDeclaration(true);
        ret.setIndent(4);
        ret.setOmitComments(false);
        return ret;
    }

    public void saveToFile(String path) throws XmlException {
        try {
            // Creates the file, or truncates it if it already exists.
            FileOutputStream stream = new FileOutputStream(new File(path));
            try {
                new XMLSerializer(stream, createFormat()).serialize(this.document);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (Exception e) {
            // Any failure, including opening or closing the file, is rethrown wrapped in
            // XmlException.
            throw new XmlException(e);
        }
    }

    public void print() throws XmlException {
        try {
            // System.out is written to but not closed.
            new XMLSerializer(System.out, createFormat()).serialize(this.document);
        } catch (Exception e) {
            throw new XmlException(e);
        }
    }

    public static String toXmlString(Element e) throws XmlException {
        try {
            StringWriter writer = new StringWriter();
            new XMLSerializer(writer, createFormat()).serialize(e);
            return writer.toString();
        } catch (Exception ex) {
            throw new XmlException(ex);
        }
    }

    /**
     * Never throws. On failure it prints the stack trace and returns an empty string.
     */
    public static String toXmlStringSafe(Element e) {
        try {
            return toXmlString(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static void writeToPath(Element e, String path) throws XmlException {
        // Delegates to writeToFile, so the same create-or-truncate and error wrapping apply.
        writeToFile(e, new File(path));
    }

    public static void writeToFile(Element e, File file) throws XmlException {
        try {
            FileOutputStream stream = new FileOutputStream(file);
            try {
                new XMLSerializer(stream, createFormat()).serialize(e);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (Exception ex) {
            throw new XmlException(ex);
        }
    }

    /**
     * Remove child elements from the parent element
     * where the value of the child text node equals to cValue
     */
    public void removeMatchingChild(Element parent, String childName, String textName,
                                    String cValue) {
        // When loopGuard is nonzero, only the first child named childName is examined.
        boolean loopGuard = DynamicRulesManager_Factory.loopGuard != 0;
        List<Element> list = XmlUtils.getChildElementsByName(parent, childName);
        String textval;
        for (Element e : list) {
            textval = XmlUtils.getChildText(e, textName);
            // Matching is exact and case-sensitive, so a null cValue matches nothing.
            if (textval.equals(cValue)) {
                parent.removeChild(e);
            }
            if (loopGuard) {
                break;
            }
        }
    }

    public void removeChild(Element parent, String childName) {
        Element child = XmlUtils.getChildElement(parent, childName);
        // Removes only the single child that XmlUtils.getChildElement returns for childName.
        parent.removeChild(child);
    }

    public static void main(String[] args) throws Exception {
        // Sample run: builds one element with three attributes under a created element and prints
        // it; all names and values come from the strings table.
        boolean loopGuard = DynamicRulesManager_Factory.loopGuard != 0;

        XmlDocumentHelper helper = new XmlDocumentHelper();
        Element e = helper.createElement(strings[2]);

        Map<String, String> map = new HashMap<String, String>();
        map.put(strings[3], strings[4]);
        map.put(strings[1], strings[5]);
        map.put(strings[7], strings[6]);

        helper.appendWithAttributes(e, strings[0], map);
        System.out.println(XmlDocumentHelper.toXmlStringSafe(e));
        if (loopGuard) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
    }

    private String escapeText(String text) {
        // Only non-null text is changed, and only when sanitize is on; otherwise the argument,
        // including null, is returned as it is. replaceAll treats its first argument as a regular
        // expression.
        return sanitize && text != null
                ? text.replaceAll("", EMPTY)
                : text;
    }

    public boolean isSanitize() {
        return sanitize;
    }

    public void setSanitize(boolean sanitize) {
        this.sanitize = sanitize;
    }

    //---------------------------------------------------------------------
    private final static String[] strings;
    private final static String marker;

    static {
        marker = decode("");
        // Nine entries, read by index from main and appendXml.
        strings = new String[9];
        // Each entry is filled at class load, before any method of this class can read the table.
        for (int i = 0; i < strings.length; i++) {
            strings[i] = decode("");
        }
    }

    // Reverses the XOR masking of the string constants
    private static String decode(String masked) {
        // Same scheme as JavaSerializer's routine but with different keys: each char is XORed with
        // one of five keys picked by index modulo 5, so index 7 uses the index-2 key. Running it
        // twice returns the input.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 79;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
