package com.fenvetra.ee.util.testing;

import com.appdynamics.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.InputSource;

import java.io.StringReader;

/** Parses XML for tests with the relocated parser itself (the agent's own factory setup needs hidden feature names). */
public final class XmlTestDocs {

    private XmlTestDocs() {
    }

    public static Element parse(String xml) throws Exception {
        return new DocumentBuilderFactoryImpl().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }
}
