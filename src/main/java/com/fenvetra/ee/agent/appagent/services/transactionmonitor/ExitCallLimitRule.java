package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ExitCallLimitRule {
    public ExitCallLimitRule() {
    }

    public ExitCallLimitRule(int arg0, String arg1) {
    }

    public boolean isLimitEnabled() {
        return false;
    }

    public void getArgIndex() {
    }

    public Object getExpression() {
        return null;
    }

    public Object getLimit() {
        return null;
    }
}
