package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Holds the transaction monitor of the agent once it registered itself, so that the classes that are not handed the
 * monitor can reach it.
 */
public final class MonitorRegistry {

    private static final MonitorRegistry INSTANCE = new MonitorRegistry();

    private volatile TransactionMonitor monitor;

    private MonitorRegistry() {
    }

    public static MonitorRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the monitor; a later registration replaces the earlier one. */
    public void register(TransactionMonitor transactionMonitor) {
        this.monitor = transactionMonitor;
    }

    /** The registered monitor, or null before the monitor registered itself. */
    public TransactionMonitor getMonitor() {
        return monitor;
    }
}
