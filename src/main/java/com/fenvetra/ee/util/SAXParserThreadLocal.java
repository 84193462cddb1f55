/*
 * Per-thread SAXParser cache, filled on first get() by XmlUtils.newSaxParser. Any exception during
 * creation is logged as a warning, and null becomes that thread's value.
 */
package com.fenvetra.ee.util;

final class SAXParserThreadLocal extends ThreadLocal<com.appdynamics.javax.xml.parsers.SAXParser> {

    final com.fenvetra.ee.util.logging.Logger2 logger;

    SAXParserThreadLocal(com.fenvetra.ee.util.logging.Logger2 logger) {
        super();
        this.logger = logger;
    }

    @Override
    protected com.appdynamics.javax.xml.parsers.SAXParser initialValue() {
        try {
            return XmlUtils.newSaxParser();
        } catch (Exception e) {
            logger.warn(warningMessage);
            return null;
        }
    }

    private static final String warningMessage = "".intern();
}
