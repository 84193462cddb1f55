package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;

/**
 * Classifies the exception thrown by an exit call as a transaction error.
 */
public final class ExceptionClassifier {

    private ExceptionClassifier() {
    }

    public static TransactionError classify(Throwable thrown, String transactionKey) {
        return thrown == null ? null : ErrorClassifier.classify(thrown, transactionKey);
    }
}
