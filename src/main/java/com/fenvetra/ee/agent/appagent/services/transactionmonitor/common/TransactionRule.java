package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class TransactionRule {
    public TransactionRule() {
    }

    public TransactionRule(TransactionMonitorConfigListener arg0, long arg1, int arg2, long arg3) {
    }

    public Object ruleId;

    public static Object defaultInstance() {
        return null;
    }

    public void reset() {
    }

    public Object toBuilderImpl() {
        return null;
    }

}
