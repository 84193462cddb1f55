package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.NonNullLong;

public class ExitCallResult {
    public NonNullLong getBackendId() {
        return null;
    }

    public boolean getBackendName() {
        return false;
    }

    public boolean getInstanceName() {
        return false;
    }

    public boolean getKey() {
        return false;
    }

    public boolean getTiming() {
        return false;
    }

    public String isForeign() {
        return null;
    }

    public void getCategory() {
    }

    public Object getName() {
        return null;
    }

    public void getNetworkConnections() {
    }

    public void isSampled() {
    }

    public void setComponentId(String arg0) {
    }
}
