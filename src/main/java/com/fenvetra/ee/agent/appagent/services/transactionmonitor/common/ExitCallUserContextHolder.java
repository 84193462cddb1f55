package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The ExitCallUserContext of each thread for one BaseInterceptorProvider: every thread starts with an empty one.
 */
public class ExitCallUserContextHolder extends ThreadLocal<ExitCallUserContext> {

    public ExitCallUserContextHolder(BaseInterceptorProvider owner) {
    }

    @Override
    protected ExitCallUserContext initialValue() {
        return new ExitCallUserContext();
    }
}
