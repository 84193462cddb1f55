package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMonitor;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collects the errors reported in one transaction. Once it holds an error the transaction's error rule is
 * active: the tracker then applies it, which flags the collected errors and classes the request as an error.
 */
public class RuleEvaluator {
    private final List<TransactionError> errors = new ArrayList<TransactionError>();

    /** The tracker hands its transaction, monitor and configuration; the collection itself needs none of them. */
    public RuleEvaluator(BusinessTransaction2 transaction, TransactionMonitor monitor, AgentConfiguration configuration) {
    }

    /** Adds an error; answers whether it was taken (the same error object is kept once). */
    public synchronized boolean addError(TransactionError error) {
        if (error == null || errors.contains(error)) {
            return false;
        }
        errors.add(error);
        return true;
    }

    /** The message of the first error collected, or null when none. */
    public synchronized String getErrorMessage() {
        return errors.isEmpty() ? null : errors.get(0).getMessage();
    }

    public synchronized boolean isActive() {
        return !errors.isEmpty();
    }

    /** Flags every collected error so that it is reported with the transaction. */
    public synchronized void apply() {
        for (TransactionError error : errors) {
            error.setFlagged(true);
        }
    }

    public synchronized Collection<TransactionError> getErrors() {
        return Collections.unmodifiableList(new ArrayList<TransactionError>(errors));
    }

    /**
     * Classes the transaction as an error when its agent reported only that the request failed (the agents
     * behind the proxy send the errors themselves apart): with no error collected yet, an error of the request
     * with no name or message stands for it.
     */
    public synchronized void markError() {
        if (errors.isEmpty()) {
            addError(new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ForwardingErrorContext(
                    new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogEntry(
                            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ChainedException("", null, "", 0),
                            null, String.valueOf(0))));
        }
    }

    /**
     * Adds an error that a continuing segment of the transaction reported (source describes that segment); it
     * counts like the transaction's own errors.
     */
    public boolean add(TransactionError error, String source) {
        return addError(error);
    }
}
