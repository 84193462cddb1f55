package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Takes an item straight away, as when a buffer has no room for it.
 */
public interface EventSink {
    void submit(Object item, String traceMessage);
}
