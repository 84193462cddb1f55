package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;

/**
 * The transaction monitor as the live-mode operations and the metric managers see it: the transaction
 * context of the current thread and the store of the business transaction definitions.
 */
public interface TransactionMonitorService {
    /** The agent's transaction monitor. */
    static TransactionMonitorService getInstance() {
        return AgentContext.getTransactionMonitor();
    }

    static Object getRegistrationContext() {
        return null;
    }

    /** The transaction context of the current thread. */
    TransactionContext getTransactionContext();

    TransactionDefinitionStore getDefinitionStore();

    /**
     * How the transactions this monitor creates by itself are named; null (the default) names them by
     * configuration alone, without discovery naming.
     */
    default DiscoveryNamingConfig getNamingConfig() {
        return null;
    }
}
