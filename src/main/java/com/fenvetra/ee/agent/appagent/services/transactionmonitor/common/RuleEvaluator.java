package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;

public class RuleEvaluator {
    public boolean addError(TransactionError arg0) {
        return false;
    }

    public String getErrorMessage() {
        return null;
    }

    public boolean isActive() {
        return false;
    }

    public Object VStatus;

    public void apply() {
    }

    public Object getErrors() {
        return null;
    }

    public void publish(Object arg0) {
    }
    public void markError() {
    }

}
