package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import javax.inject.Provider;

public class TransactionMonitorService2Factory {
    public static Object create(Provider arg0) {
        return null;
    }
}
