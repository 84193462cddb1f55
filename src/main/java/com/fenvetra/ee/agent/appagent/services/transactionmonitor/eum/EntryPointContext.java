/*
 * Captures the entry point of a transaction context at construction and reports its business
 * transaction id, the time since construction, and whether it is excluded. The clock starts when
 * this object is made, not when the transaction began.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

/**
 * The business transaction entered by the current request, for end-user monitoring.
 */
class EntryPointContext implements TransactionHandle {

    private final TransactionContext2 entry;
    private final long startTime = System.currentTimeMillis();
    private EUMLifecycleListener listener;

    EntryPointContext(TransactionContext context) {
        this.entry = context.getEntryPoint();
    }

    public long getBtId() {
        BusinessTransaction2 bt = entry == null ? null : entry.getTransaction();
        // A missing entry or a missing transaction gives id 0.
        return bt == null ? 0L : bt.getId();
    }

    public long getDuration() {
        return System.currentTimeMillis() - startTime;
    }

    public Long getEstimatedResponseTime() {
        return null;
    }

    public boolean isExcluded() {
        // A missing entry point counts as excluded.
        return entry == null || entry.isExcluded();
    }

    public void setListener(EUMLifecycleListener listener) {
        this.listener = listener;
    }
}
