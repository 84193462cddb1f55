package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Turns the java.util.logging interceptors off or on, as the error configuration says.
 */
public final class JavaLoggingSwitch {

    private static volatile boolean disabled;

    private JavaLoggingSwitch() {
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
