package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * Holds the agent's end-user-monitoring state shared by the transaction monitor.
 */
public class EumManager {

    private static final EumManager INSTANCE = new EumManager();

    private final EumConfigStore configStore = new EumConfigStore();

    public static EumManager getInstance() {
        return INSTANCE;
    }

    public EumConfigStore getConfigStore() {
        return configStore;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EumRequestTracker requestTracker =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EumRequestTracker();

    /** The requests that began while end-user monitoring was on. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EumRequestTracker getRequestTracker() {
        return requestTracker;
    }
}
