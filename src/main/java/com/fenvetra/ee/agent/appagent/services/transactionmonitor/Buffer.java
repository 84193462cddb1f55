package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * A queue of items handed from the threads that produce them to the one that consumes them.
 */
public interface Buffer<E> {
    void offer(E e);

    E poll();
}
