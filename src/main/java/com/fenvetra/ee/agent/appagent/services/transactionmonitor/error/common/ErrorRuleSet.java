/*
 * Keeps a fixed set of HTTP error rules and collects the TransactionErrors raised under them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorRule;

import java.util.ArrayList;
import java.util.List;

/**
 * The HTTP error rules in force and the errors they produced for the current request.
 */
public class ErrorRuleSet {

    /**
     * The caller's array itself is kept and handed back by the getter, so changes to it by either
     * side show here.
     */
    private final HttpErrorRule[] httpErrorRules;
    private final List<TransactionError> errors = new ArrayList<TransactionError>();

    public ErrorRuleSet(HttpErrorRule[] httpErrorRules) {
        this.httpErrorRules = httpErrorRules;
    }

    public HttpErrorRule[] getHttpErrorRules() {
        return httpErrorRules;
    }

    /**
     * Synchronized because ArrayList is not thread-safe and errors may be added from several
     * threads.
     */
    public synchronized void addError(TransactionError error) {
        errors.add(error);
    }
}
