package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ActivityHolder {
    public ActivityHolder() {
    }

    public ActivityHolder(TransactionInfo arg0) {
    }

    public Object getActivity() {
        return null;
    }
}
