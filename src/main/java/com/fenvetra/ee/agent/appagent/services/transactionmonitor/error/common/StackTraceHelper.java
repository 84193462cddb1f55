package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

/**
 * How many frames of a stack trace are collected.
 */
public final class StackTraceHelper {

    private StackTraceHelper() {
    }

    public enum Mode {
        /** Up to the configured frame limit. */
        OPTIMIZED_FRAMES_MODE,
        /** Every frame. */
        ALL_FRAMES_MODE
    }
}
