package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Turns the filter of SLF4J error calls off or on, as the error configuration says.
 */
public final class Slf4jErrorFilter {

    private static volatile boolean disabled;

    private Slf4jErrorFilter() {
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
