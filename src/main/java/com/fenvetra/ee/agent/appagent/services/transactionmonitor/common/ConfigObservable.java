package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Observer;

public class ConfigObservable {
    public void addObserver(Observer arg0) {
    }

    public void notifyChange(boolean arg0) {
    }

    public void notifyChange(TransactionMonitor arg0) {
    }

    public void notifyChange(int arg0) {
    }
}
