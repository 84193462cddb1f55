package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

/**
 * Completes a transaction for the entry interceptor that handles it: remembers that interceptor, marks the
 * transaction completed and gives the status it ended with, the status code of its HTTP request (0 when it
 * has none).
 */
public class TransactionResultHandler {

    private volatile BaseTransactionInterceptor interceptor;

    public void setInterceptor(BaseTransactionInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public int complete(TransactionContext2 transaction, ConfigSource configSource) {
        if (transaction != null) {
            transaction.setCompleted(true);
        }
        HttpRequestContext request = configSource == null ? null : configSource.getHttpRequest();
        return request == null ? 0 : request.getStatusCode();
    }
}
