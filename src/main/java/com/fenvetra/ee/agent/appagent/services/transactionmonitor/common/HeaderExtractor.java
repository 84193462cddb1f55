package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

/** Reads the correlation header that a calling tier put on a JMS message, from the message's string property. */
public class HeaderExtractor {

    /** The message property that carries the correlation header (a name of this build's own; JMS property names are Java identifiers). */
    static final String HEADER_NAME = "correlationHeader";

    /** The message's correlation header, or the given header when the message has none; not a JMS message: IllegalArgumentException. */
    public static String extractHeader(Object message, String header, Logger logger) {
        Object value;
        try {
            value = ReflectionUtils.invokeMethod(message, "getStringProperty", new Class<?>[] {String.class},
                    new Object[] {HEADER_NAME});
        } catch (ReflectionException2 e) {
            throw new IllegalArgumentException("not a JMS message: " + message, e);
        }
        if (value == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("no correlation header on " + message);
            }
            return header;
        }
        return value.toString();
    }
}
