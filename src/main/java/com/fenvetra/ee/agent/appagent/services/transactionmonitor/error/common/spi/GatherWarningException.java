/*
 * Unchecked exception, so methods may throw it without declaring it; the constructors mirror
 * RuntimeException's message, message-and-cause and cause forms.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

public class GatherWarningException extends RuntimeException {
    public GatherWarningException(String message) {
        super(message);
    }

    public GatherWarningException(String message, Throwable cause) {
        super(message, cause);
    }

    public GatherWarningException(Throwable cause) {
        super(cause);
    }
}
