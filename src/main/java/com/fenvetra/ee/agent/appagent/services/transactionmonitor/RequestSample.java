package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class RequestSample {
    public Object getThread() {
        return null;
    }
    public RequestSample() {
    }

    public RequestSample(Thread arg0, long arg1, boolean arg2) {
    }
}
