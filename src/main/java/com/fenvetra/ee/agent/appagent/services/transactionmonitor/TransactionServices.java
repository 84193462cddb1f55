/*
 * Static access point to the transaction monitor's shared services. getMonitor and
 * getTransactionRegistry read through the singletons of MonitorRegistry and
 * ActiveTransactionRegistry, so they yield whatever those hold at call time. The completion
 * listeners are one instance held for the life of the class. The other getters return null or
 * zero, so their callers need null checks.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class TransactionServices {
    public static AllocationTracker getAllocationTracker() {
        return null;
    }

    public static AsyncConfigHandler getAsyncConfigHandler() {
        return null;
    }

    public static TransactionConfig getConfig(TransactionEntryPointType arg0) {
        return null;
    }

    /** The agent's transaction monitor, once it registered itself. */
    public static TransactionMonitor getMonitor() {
        // The lookup runs on each call rather than being cached, so a monitor registered after an
        // earlier call is still found.
        return MonitorRegistry.getInstance().getMonitor();
    }

    public static int getTransactionCount() {
        return 0;
    }

    /**
     * Created once when the class loads and shared by every caller of getCompletionListeners, so
     * listeners added through it persist across requests.
     */
    private static final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCompletionListeners completionListeners =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCompletionListeners();

    /** The listeners told when the monitor has unregistered a finished request. */
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCompletionListeners getCompletionListeners() {
        return completionListeners;
    }

    public static TransactionStatistics getStatistics() {
        return null;
    }

    public static ActiveTransactionRegistry getTransactionRegistry() {
        return ActiveTransactionRegistry.getInstance();
    }
}
