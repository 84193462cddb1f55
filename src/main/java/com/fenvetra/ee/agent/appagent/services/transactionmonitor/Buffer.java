package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public interface Buffer<T> {
    void offer(Object arg0);

    Object poll();

    void add(Object[] arg0);

}
