package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionTraceInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The caller ids known for outgoing calls, by the key of their trace info.
 */
public class ExitSettings {

    private final Map<String, Long> callerIds = new ConcurrentHashMap<String, Long>();

    public Long lookup(TransactionTraceInfo traceInfo) {
        if (traceInfo == null || traceInfo.getKey() == null) {
            return null;
        }
        return callerIds.get(traceInfo.getKey());
    }

    public Long resolveCallerId(TransactionTraceInfo traceInfo) {
        return lookup(traceInfo);
    }
}
