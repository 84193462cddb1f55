package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Turns the hook that captures SLF4J error calls off or on, as the error configuration says.
 */
public final class Slf4jErrorCaptureHook {

    private static volatile boolean disabled;

    private Slf4jErrorCaptureHook() {
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
