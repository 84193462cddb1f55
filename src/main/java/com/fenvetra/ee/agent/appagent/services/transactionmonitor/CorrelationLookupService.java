package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class CorrelationLookupService {
    public Long lookup(String arg0) {
        return null;
    }

    public Long lookupCorrelation(String arg0) {
        return null;
    }

    public Object getMaxRequests() {
        return null;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setMaxRequests(int arg0) {
    }
}
