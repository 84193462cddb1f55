package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

/**
 * A request that starts a transaction, known by its id.
 */
public class TransactionRequest {
    private final String id;

    public TransactionRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
