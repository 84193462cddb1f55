package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;

/**
 * Traces the transactions of a thread: told when a traced transaction ends, with the root of its call graph,
 * its elapsed time and its CPU time.
 */
public interface TransactionTracer {

    boolean isEnabled();

    void traceEnd(CallNode rootNode, long elapsedTime, long cpuTime);

    /** Told when a traced transaction's request completes, before its end is traced. */
    void traceStart(RequestContext request);
}
