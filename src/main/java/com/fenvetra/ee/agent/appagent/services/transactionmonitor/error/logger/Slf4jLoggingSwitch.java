package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Turns the SLF4J interceptors off or on, as the error configuration says.
 */
public final class Slf4jLoggingSwitch {

    private static volatile boolean disabled;

    private Slf4jLoggingSwitch() {
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
