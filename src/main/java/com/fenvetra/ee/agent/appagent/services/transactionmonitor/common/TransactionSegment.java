/*
 * Reports every segment as synchronous and without an async configuration, returning null and
 * false unconditionally.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;

public class TransactionSegment {
    public AsyncTransactionConfig getAsyncConfig() {
        return null;
    }

    public boolean isAsync() {
        return false;
    }
}
