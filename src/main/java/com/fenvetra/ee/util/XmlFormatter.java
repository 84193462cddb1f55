package com.fenvetra.ee.util;

import com.appdynamics.org.w3c.dom.Element;

public class XmlFormatter {

    /** The element as XML text, or its error when it cannot be written. */
    public static String format(Element element) {
        return XmlDocumentHelper.toXmlStringSafe(element);
    }
}
