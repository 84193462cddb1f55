package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Turns the log4j interceptors off or on, as the error configuration says.
 */
public final class Log4jLoggingSwitch {

    private static volatile boolean disabled;

    private Log4jLoggingSwitch() {
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
