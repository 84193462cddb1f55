package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

/**
 * Identifies an error; equal keys mean the same error.
 */
public interface ErrorContext {
}
