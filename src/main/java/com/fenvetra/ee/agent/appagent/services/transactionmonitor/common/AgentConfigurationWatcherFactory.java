package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import javax.inject.Provider;

public class AgentConfigurationWatcherFactory {
    public static Object create(Provider arg0) {
        return null;
    }
}
