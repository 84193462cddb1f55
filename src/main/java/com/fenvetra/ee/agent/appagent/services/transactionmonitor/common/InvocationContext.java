package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Map;

public class InvocationContext {
    public Map getData() {
        return null;
    }

    public void clear() {
    }
}
