package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Helpers of the Vert.x HTTP interceptors: the key (URI) of a server request, and the log entry of
 * a failed client call.
 */
final class ErrorReporter {

    private ErrorReporter() {
    }

    /** The URI of the request, read reflectively; null when it cannot be read. */
    static String extractKey(Logger logger, Object request) {
        if (request == null) {
            return null;
        }
        return VertxHttpReflector.getUri(logger, request);
    }

    /** Logs that the client call of the given exit call failed. */
    static void report(Logger logger, Object invoked, String exitCallName) {
        if (logger.isDebugEnabled()) {
            logger.debug("Vert.x HTTP client call " + exitCallName + " failed on " + invoked);
        }
    }
}
