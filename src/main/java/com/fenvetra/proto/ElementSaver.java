package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.util.XmlException;

import java.io.IOException;

/**
 * Stores a configuration element, as TransactionConfigWriter does for the transaction configuration
 * file, and returns the element that was stored.
 */
public interface ElementSaver {
  Element saveElement(Element element) throws XmlException, IOException;
}
