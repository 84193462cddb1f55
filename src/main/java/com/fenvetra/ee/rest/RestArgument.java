/*
 * Holds one named argument of a REST request. Name, value, attributes and type are fixed at
 * construction. The XML element and its text start as null and can be set later.
 */
package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Element;

import java.util.Map;

/**
 * One named argument of a {@link RestRequest}: a text value, attributes, and for XML arguments
 * the element or its text.
 */
public class RestArgument {
    private final String name;
    private final String value;
    private final Map<String, String> attributes;
    private final RESTArgumentType type;
    /**
     * Unlike the fields above, this one is not final and is filled only through setElement.
     * RestArgumentIndex reads it to turn child elements into string arguments, and skips arguments
     * where it is null.
     */
    private Element element;
    private String xmlText;

    public RestArgument(String name, String value, Map<String, String> attributes, RESTArgumentType type) {
        this.name = name;
        this.value = value;
        this.attributes = attributes;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public RESTArgumentType getType() {
        return type;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public String getXmlText() {
        return xmlText;
    }

    public void setXmlText(String xmlText) {
        this.xmlText = xmlText;
    }
}
