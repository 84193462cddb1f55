/*
 * Builds StackTraceErrorInfo objects from logged throwables, handing every one the same injected
 * StackTraceCollector.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.LoggedThrowable;

import javax.inject.Inject;

/**
 * Makes the stack-trace errors of logged throwables.
 */
public class ErrorFactory {

    private final StackTraceCollector stackTraceCollector;

    @Inject
    public ErrorFactory(StackTraceCollector stackTraceCollector) {
        this.stackTraceCollector = stackTraceCollector;
    }

    public StackTraceErrorInfo create(LoggedThrowable throwable) {
        // No caching: the same throwable passed twice yields two distinct error objects.
        return new StackTraceErrorInfo(throwable, stackTraceCollector);
    }

    /**
     * Same result as create.
     */
    public StackTraceErrorInfo createStackTraceError(LoggedThrowable throwable) {
        return create(throwable);
    }
}
