package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The caller chains of correlated (and JMS) transactions (AgentRuntime.getCorrelationRegistry() hands the
 * one instance), by the destination their last caller reached
 * (and its exit type and subtype): a transaction registers its chain when it starts or ends, and the entry
 * goes when the transaction's result is complete.
 */
public class CorrelationRegistry {
    private static final CorrelationRegistry INSTANCE = new CorrelationRegistry();

    private final ConcurrentMap<String, List<CallerChainEntry>> chains =
            new ConcurrentHashMap<String, List<CallerChainEntry>>();

    public static CorrelationRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String destination, List<CallerChainEntry> callerChain, TransactionExitPointType type) {
        register(destination, callerChain, type, null);
    }

    public void register(String destination, List<CallerChainEntry> callerChain, TransactionExitPointType type,
            String subType) {
        if (destination == null || callerChain == null) {
            return;
        }
        chains.put(key(destination, type, subType), callerChain);
    }

    /** Drops the chain the transaction registered under its last caller's destination, if it is still its. */
    public static void release(TransactionContext2 context) {
        if (context == null) {
            return;
        }
        List<?> callerChain = context.getCallerChain();
        if (callerChain == null || callerChain.isEmpty()) {
            return;
        }
        CallerChainEntry last = (CallerChainEntry) callerChain.get(callerChain.size() - 1);
        if (last.getDestination() == null) {
            return;
        }
        ConcurrentMap<String, List<CallerChainEntry>> registered = INSTANCE.chains;
        registered.remove(key(last.getDestination(), last.getExitPointType(), last.getSubType()), callerChain);
        registered.remove(key(last.getDestination(), last.getExitPointType(), null), callerChain);
    }

    private static String key(String destination, TransactionExitPointType type, String subType) {
        return destination + '|' + type + '|' + (subType == null ? "" : subType);
    }
}
