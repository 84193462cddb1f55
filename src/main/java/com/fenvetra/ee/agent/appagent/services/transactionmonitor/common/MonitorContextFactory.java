package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import javax.inject.Provider;

public class MonitorContextFactory {
    public static Object create(Provider arg0, Provider arg1, Provider arg2) {
        return null;
    }
}
