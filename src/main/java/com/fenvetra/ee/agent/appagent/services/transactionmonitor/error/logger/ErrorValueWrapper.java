package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * The context a transaction attaches to an error it reports: the caller chain of the transaction, or the id
 * of its business transaction.
 */
public class ErrorValueWrapper {
    private final Object value;

    public ErrorValueWrapper(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
