package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Turns the capture of errors logged through java.util.logging off or on, as the error configuration says.
 */
public final class JavaErrorCapture {

    private static volatile boolean disabled;

    private JavaErrorCapture() {
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
