package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointMetrics;

/**
 * The service endpoints a thread's transaction is in, innermost last, as the service endpoint resolver sees
 * them. The thread's {@link TransactionContext} is such a state.
 */
public interface ThreadTransactionState {
    /** The metrics of the innermost service endpoint, or null when there is none. */
    ServiceEndpointMetrics getMetrics();

    /** How many service endpoints the transaction is in. */
    int size();

    /** Enters the service endpoint whose metrics are given. */
    void register(ServiceEndpointMetrics metrics);
}
