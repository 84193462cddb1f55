package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.NonNullLong;

public class ExitCallResult {
    public NonNullLong getBackendId() {
        return null;
    }

    public String getBackendName() {
        return null;
    }

    public String getInstanceName() {
        return null;
    }

    public String getKey() {
        return null;
    }

    public String getName() {
        return null;
    }

    public boolean getTiming() {
        return false;
    }

    public boolean isForeign() {
        return false;
    }

    public void getCategory() {
    }

    public void getNetworkConnections() {
    }

    public void isSampled() {
    }

    public void setComponentId(String arg0) {
    }
}
