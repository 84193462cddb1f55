package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

public class metricsFactory {
    public JavaSpecificMap getEvents() {
        return null;
    }

}
