package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Shared parts of the interceptors on logging frameworks.
 */
public abstract class ALoggerInterceptorHelper {

    /**
     * Whether a logger class has been checked, and whether its error calls are tracked.
     */
    public static class State {
    }
}
