package com.fenvetra.ee.agent.commonservices;

public class SessionMonitorTask {
    public SessionMonitorTask() {
    }

    public SessionMonitorTask(AbstractTransientSessionManager arg0) {
    }
}
