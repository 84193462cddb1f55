package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.spi.IntSetting;
import java.util.Observer;

public class ConfigObservable {
    public void addObserver(Observer arg0) {
    }

    public void notifyChange(boolean arg0) {
    }

    public void notifyChange(TransactionMonitor arg0) {
    }

    public void notifyChange(IntSetting arg0) {
    }

    public void notifyChange(int arg0) {
    }
}
