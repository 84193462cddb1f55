package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;

/** Hands the exit call handlers the cache of the exit calls that the transaction monitor keeps. */
public class ExitCallManager {
    private final TransactionMonitor monitor;

    public ExitCallManager(TransactionMonitor monitor) {
        this.monitor = monitor;
    }

    /** The monitor's cache of exit calls, null while no monitor runs. */
    public ExitCallCache getCache() {
        return monitor == null ? null : monitor.getExitCallCache();
    }
}
