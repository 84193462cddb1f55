package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class DetectionContext {
    public Object getNamingSchemes() {
        return null;
    }
}
