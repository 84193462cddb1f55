package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Turns the capture of log4j logger calls off or on, as the error configuration says.
 */
public final class Log4jCaptureSwitch {

    private static volatile boolean disabled;

    private Log4jCaptureSwitch() {
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
