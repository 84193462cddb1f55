package com.fenvetra.ee.agent.commonservices;

public class MonitoringHandler {
    public void stop() {
    }
}
