/*
 * Gives the error-tracking interceptors one shared logger and a short identity string for objects.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Logging helpers of the error-tracking interceptors.
 */
final class Diagnostics {

    private static final Logger LOGGER = Logger.getLogger(Diagnostics.class);

    private Diagnostics() {
    }

    static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Class name plus identity hash in hex; the object's own toString is never called, and null
     * gives "null".
     */
    static String describe(Object o) {
        return o == null ? "null" : o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
    }
}
