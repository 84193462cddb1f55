package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ExitCallUserContextHolder {
    public ExitCallUserContextHolder() {
    }

    public ExitCallUserContextHolder(BaseInterceptorProvider arg0) {
    }
}
