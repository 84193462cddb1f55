/*
 * Provides one eagerly created, process-wide instance whose getDataGathererRegistry returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DataGathererConfigRegistry;

public class TransactionMonitorConfig {
    /**
     * Created when the class initialises, so getInstance never returns null.
     */
    private static final TransactionMonitorConfig INSTANCE = new TransactionMonitorConfig();

    public static TransactionMonitorConfig getInstance() {
        return INSTANCE;
    }
    public DataGathererConfigRegistry getDataGathererRegistry() {
        return null;
    }
}
