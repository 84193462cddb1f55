/*
 * Turns a matched HTTP error rule and a request URL into a TransactionError; no instances are
 * made, as the constructor is private.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorDetail;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorRule;

/**
 * Makes the transaction error of a request that matched an HTTP error rule.
 */
public final class ErrorEventFactory {

    private ErrorEventFactory() {
    }

    public static TransactionError createError(HttpErrorRule rule, String url) {
        // The rule's code and name become the HttpError's code and message; the URL goes both to
        // the HttpError and to the HttpErrorDetail wrapping it.
        return new HttpErrorDetail(new HttpError(rule.getCode(), rule.getName(), url), url);
    }
}
