/*
 * Gives each thread its own DocumentBuilder, created lazily by XmlUtils.createDocumentBuilder on
 * that thread's first get(). If configuration fails, a warning goes to the supplied logger and
 * null becomes that thread's stored value, so callers of get() must handle null.
 */
package com.fenvetra.ee.util;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;

final class DocumentBuilderThreadLocal extends
                                       java.lang.ThreadLocal<com.appdynamics.javax.xml.parsers.DocumentBuilder> {

    final com.fenvetra.ee.util.logging.Logger2 logger;

    DocumentBuilderThreadLocal(com.fenvetra.ee.util.logging.Logger2 logger) {
        super();
        this.logger = logger;
    }

    @Override
    protected com.appdynamics.javax.xml.parsers.DocumentBuilder initialValue() {
        try {
            return XmlUtils.createDocumentBuilder();
        } catch (ParserConfigurationException e) {
            logger.warn(warningMessage);
            return null;
        }
    }

    private static final String warningMessage = "".intern();
}
