package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

public class TransactionMonitorHolder {
    /** The agent's transaction monitor, once it registered itself (null before). */
    public static TransactionMonitor getMonitor() {
        return MonitorRegistry.getInstance().getMonitor();
    }
}
