package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Turns the capture of errors logged through log4j off or on, as the error configuration says.
 */
public final class Log4jErrorCapture {

    private static volatile boolean disabled;

    private Log4jErrorCapture() {
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
