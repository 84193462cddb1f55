/*
 * A periodic task whose run asks the transaction registry to refresh itself. Any failure,
 * including an Error, is logged as a warning and is not passed on.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Periodically refreshes the business transaction registry from the controller.
 */
public class RefreshTask implements PeriodicTask {
    private final TransactionRegistry registry;
    private final Logger logger;

    public RefreshTask(TransactionRegistry registry, Logger logger) {
        this.registry = registry;
        this.logger = logger;
    }

    @Override
    public void run() {
        // Catching Throwable keeps any failed refresh inside run.
        try {
            this.registry.refresh();
        } catch (Throwable t) {
            // With no logger the failure is dropped silently.
            if (this.logger != null) {
                this.logger.warn("Refresh of the business transaction registry failed", t);
            }
        }
    }
}
