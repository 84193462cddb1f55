package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorProcessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Records the errors a runtime sees: the errors of transactions go to the runtime's error handler, and for
 * each exit point (type and name) the calls and those of them that threw are counted.
 */
public class ErrorRecorder {

    private final AgentRuntime runtime;
    private final ConcurrentMap<String, AtomicLong> callsByExitPoint = new ConcurrentHashMap<String, AtomicLong>();
    private final ConcurrentMap<String, AtomicLong> errorsByExitPoint = new ConcurrentHashMap<String, AtomicLong>();

    public ErrorRecorder(AgentRuntime runtime) {
        this.runtime = runtime;
    }

    /** Hands the error to the runtime's error handler, when it has one; false when the error went nowhere. */
    public boolean record(TransactionError error) {
        if (error == null) {
            return false;
        }
        ErrorProcessor handler = runtime.getErrorHandler();
        return handler != null && handler.reportError(error);
    }

    /** Counts a finished call of the exit point, and whether it threw. */
    public void record(TransactionExitPointType exitPointType, String exitPointName, int timeTaken, boolean thrown) {
        String key = exitPointType + ":" + exitPointName;
        increment(callsByExitPoint, key);
        if (thrown) {
            increment(errorsByExitPoint, key);
        }
    }

    private static void increment(ConcurrentMap<String, AtomicLong> counts, String key) {
        AtomicLong count = counts.get(key);
        if (count == null) {
            AtomicLong created = new AtomicLong();
            count = counts.putIfAbsent(key, created);
            if (count == null) {
                count = created;
            }
        }
        count.incrementAndGet();
    }
}
