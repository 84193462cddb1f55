/*
 * A checked exception that wraps the cause of an XML failure; its message is the cause's toString.
 */
package com.fenvetra.ee.util;

public class XmlException extends Exception {

    public XmlException(Throwable cause) {
        super(cause);
    }
}
