package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Lifecycle hooks of the parts that keep metrics of the transaction monitor. A part overrides the hooks it
 * needs; the others do nothing.
 */
public interface MetricsLifecycle {
    default void init() {
    }

    default void start() {
    }

    default void refresh() {
    }

    default void flush() {
    }

    default void reset() {
    }

    default void resetState() {
    }

    default void resetAllCounters() {
    }

    default void onStop() {
    }

    default void stop() {
    }

    default void shutdown() {
    }
}
