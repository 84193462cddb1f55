package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;

/**
 * Tells whether a service endpoint reported for the current thread's transaction state is to be left out:
 * when endpoint correlation is off, when the thread has no transaction state, or when its state is suppressed.
 */
public class ServiceEndpointFilter {

    private final EndpointCorrelator correlator;

    public ServiceEndpointFilter(EndpointCorrelator correlator) {
        this.correlator = correlator;
    }

    public boolean isExcluded(TransactionContext context) {
        if (correlator != null && !correlator.isEnabled()) {
            return true;
        }
        return context == null || context.isSuppressed();
    }
}
