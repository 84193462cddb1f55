package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;

import java.util.List;

/**
 * The async side of transactions: how much of the work an async transaction handed on is still pending.
 */
public class AsyncRegistry {

    /**
     * The exit calls of the transaction still waiting for the work they started to correlate back
     * (the pending entries of its caller chain).
     */
    public int countPending(TransactionInfo transactionInfo) {
        int pending = 0;
        List<CallerChainEntry> chain = transactionInfo.getCallerChain();
        if (chain != null) {
            for (CallerChainEntry entry : chain) {
                if (entry != null && entry.isPending()) {
                    pending++;
                }
            }
        }
        return pending;
    }
}
