package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public interface Buffer<T> {
    void offer(E e);

    E poll();

    void add(Object[] arg0);

}
