package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class CallContext {
    /** The object the call works on (for an HTTP call, the response the correlation headers go to). */
    private Object target;

    public Object getTarget() {
        return target;
    }
}
