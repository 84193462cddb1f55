package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

/** How a transaction was entered: the interceptor that started it. */
public class EntryPointInfo {
    private volatile String interceptorName;

    public void setInterceptorName(String interceptorName) {
        this.interceptorName = interceptorName;
    }
}
