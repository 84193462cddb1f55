package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import javax.inject.Provider;

public class DataGathererConfigRegistryFactory {
    public static Object create(Provider arg0) {
        return null;
    }
}
