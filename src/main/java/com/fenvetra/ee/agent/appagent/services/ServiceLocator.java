package com.fenvetra.ee.agent.appagent.services;

/**
 * Locates the services of a transaction when the transaction completes: is told of the transaction's
 * metrics counter and says whether it is active (so that the correlation payload is built).
 */
public interface ServiceLocator {

    /** Attaches the metrics counter of the transaction. */
    void attachCounter(Object metricsCounter);

    boolean isActive();
}
