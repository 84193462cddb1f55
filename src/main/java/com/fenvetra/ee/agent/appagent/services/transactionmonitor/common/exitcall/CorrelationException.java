/*
 * An unchecked exception that takes a message, a cause or both. getDetail and getSource always
 * return null, because no constructor stores either value.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

public class CorrelationException extends RuntimeException {
    public CorrelationException(String message) {
        super(message);
    }

    public CorrelationException(String message, Throwable cause) {
        super(message, cause);
    }

    public CorrelationException(Throwable cause) {
        super(cause);
    }
    public String getDetail() {
        return null;
    }

    public Object getSource() {
        return null;
    }
}
