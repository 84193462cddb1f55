/*
 * Kinds of error: a throwable, a stack trace, or an internal agent error.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

public enum ErrorType {
    THROWABLE,
    STACK_TRACE,
    AGENT_INTERNAL_ERROR
}
