package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public interface EventSink {
    void submit(Object arg0, String arg1);

    void onRejected(Object arg0, String arg1);
}
