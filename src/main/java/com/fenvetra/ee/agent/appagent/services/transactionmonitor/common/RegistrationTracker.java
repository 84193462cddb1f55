package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorApi;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Follows how the detectors register business transactions: counts those registered per entry point type, and
 * reports the endpoints skipped over the transaction limit, as long as the monitor's warning limit allows.
 */
public class RegistrationTracker {

    private static final Logger logger = Logger.getLogger(RegistrationTracker.class.getName());

    private final AgentRuntime runtime;
    private final ConcurrentMap<TransactionEntryPointType, AtomicLong> registeredByType =
            new ConcurrentHashMap<TransactionEntryPointType, AtomicLong>();

    public RegistrationTracker(AgentRuntime runtime) {
        this.runtime = runtime;
    }

    /** An endpoint was not registered because the transaction limit was reached. */
    public void recordRejected(String endpoint, TransactionEntryPointType type, boolean excludeDiscovery) {
        TransactionMonitorApi monitor = runtime instanceof TransactionMonitorApi
                ? (TransactionMonitorApi) runtime : AgentContext.getTransactionMonitor();
        if (monitor == null || monitor.isTransactionWarningLimitReached()) {
            return;
        }
        monitor.incrementTransactionWarningCount();
        TransactionMonitorSupport.reportSkippedTransaction(endpoint);
    }

    /** An endpoint was registered (or discovered, unless discovery is left out) as a business transaction. */
    public void recordRegistered(String endpoint, TransactionEntryPointType type, boolean excludeDiscovery) {
        if (type == null) {
            return;
        }
        AtomicLong count = registeredByType.get(type);
        if (count == null) {
            AtomicLong created = new AtomicLong();
            count = registeredByType.putIfAbsent(type, created);
            if (count == null) {
                count = created;
            }
        }
        long registered = count.incrementAndGet();
        if (logger.isDebugEnabled()) {
            logger.debug("registered " + endpoint + " (" + type + ", discovery " + (excludeDiscovery ? "off" : "on")
                    + "), " + registered + " of this type");
        }
    }
}
