package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

/**
 * Marks an outgoing HTTP call that continues the transaction asynchronously.
 */
public class AsyncExitMetadata {

    private final String asyncKey;

    public AsyncExitMetadata(String asyncKey) {
        this.asyncKey = asyncKey;
    }

    public String getAsyncKey() {
        return asyncKey;
    }
}
