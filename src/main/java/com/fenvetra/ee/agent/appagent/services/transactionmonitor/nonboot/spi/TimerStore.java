package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SyncTransactionTimer;

/**
 * The timers of one transaction: the asynchronous timer made when the transaction hands work off, and the
 * synchronous (backend) timer of its exit calls. Each is made once and then looked up here.
 */
public class TimerStore {
    private volatile AsyncTransactionTimer asyncTimer;
    private volatile SyncTransactionTimer syncTimer;

    public AsyncTransactionTimer getAsyncTimer() {
        return asyncTimer;
    }

    public void setAsyncTimer(AsyncTransactionTimer asyncTimer) {
        this.asyncTimer = asyncTimer;
    }

    public SyncTransactionTimer getSyncTimer() {
        return syncTimer;
    }

    public void setSyncTimer(SyncTransactionTimer syncTimer) {
        this.syncTimer = syncTimer;
    }
}
