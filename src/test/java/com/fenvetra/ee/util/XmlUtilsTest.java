/*
 * Parses a fixed agent configuration and checks the XML helpers. They read name/value pairs from
 * property elements, and string values from child elements or attributes, including when the
 * element is null.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.util.testing.XmlTestDocs;

import com.appdynamics.org.w3c.dom.Element;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class XmlUtilsTest {

    /**
     * The properties show each way a pair can be written: name and value attributes, name and
     * value child elements, a name attribute with text content, and one property with no name,
     * which must be skipped.
     */
    private static final String CONFIG =
            "<app-agent-configuration>"
            + "<agent-properties>"
            + "<property name='a' value='1'/>"
            + "<property><name>b</name><value>2</value></property>"
            + "<property name='c'>three</property>"
            + "<property value='no name'/>"
            + "</agent-properties>"
            + "<rule class-name='com.x.Y'><method-name>run</method-name>"
            + "<getter>getA</getter><getter> getB </getter></rule>"
            + "</app-agent-configuration>";

    @Test
    public void readsNameValuePairsInOrder() throws Exception {
        Element root = XmlTestDocs.parse(CONFIG);
        Element props = XmlUtils.getChildElement(root, "agent-properties");
        Map<String, String> pairs = XmlUtils.getNameValuePairs(props, "property");
        // Pairs follow document order and the nameless property is dropped; the map prints in
        // insertion order.
        assertEquals("{a=1, b=2, c=three}", pairs.toString());
        assertEquals(pairs, XmlUtils.getNameValueMap(props, "property"));
        // A null parent gives an empty map, not an exception.
        assertTrue(XmlUtils.getNameValuePairs(null, "property").isEmpty());
    }

    @Test
    public void readsValuesFromChildrenOrAttributes() throws Exception {
        Element rule = XmlUtils.getChildElement(XmlTestDocs.parse(CONFIG), "rule");
        // method-name is a child element and class-name is an attribute, and the same call finds
        // both.
        assertEquals("run", XmlUtils.getStringValue(rule, "method-name"));
        assertEquals("com.x.Y", XmlUtils.getStringValue(rule, "class-name"));
        assertNull(XmlUtils.getStringValue(rule, "missing"));
        // Values are trimmed, so " getB " comes back as getB.
        assertArrayEquals(new String[] {"getA", "getB"}, XmlUtils.getStringValues(rule, "getter"));
        assertArrayEquals(new String[0], XmlUtils.getStringValues(null, "getter"));
    }
}
