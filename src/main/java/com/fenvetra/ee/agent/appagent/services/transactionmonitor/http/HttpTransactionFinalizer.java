package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

/**
 * The HTTP part of starting a transaction: once a transaction has started for a request matched through an HTTP
 * rule, the transaction takes the request's URL, unless it already has one.
 */
public final class HttpTransactionFinalizer {

    private HttpTransactionFinalizer() {
    }

    public static void finalizeTransaction(TransactionContext2 transaction, ConfigSource source) {
        if (transaction == null || source == null) {
            return;
        }
        HttpRequestContext request = source.getHttpRequest();
        if (request == null || transaction.getRawUrl() != null) {
            return;
        }
        transaction.setRawUrl(request.getRequestUrl());
    }
}
