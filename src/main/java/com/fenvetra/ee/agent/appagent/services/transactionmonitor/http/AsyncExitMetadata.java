package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestDataStoreMetadata;

/**
 * Marks an outgoing HTTP call that continues the transaction asynchronously.
 */
public class AsyncExitMetadata extends RequestDataStoreMetadata {

    private final String asyncKey;

    public AsyncExitMetadata(String asyncKey) {
        this.asyncKey = asyncKey;
    }

    public String getAsyncKey() {
        return asyncKey;
    }
}
