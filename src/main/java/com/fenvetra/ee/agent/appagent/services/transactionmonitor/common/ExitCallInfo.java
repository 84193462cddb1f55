package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.Map;

public class ExitCallInfo {
    public ExitCallInfo() {
    }

    public ExitCallInfo(Object arg0, Map arg1) {
    }

    public ExitCallInfo(TransactionExitPointType arg0, Map arg1) {
    }

    public ExitCallInfo(TransactionExitPointType arg0, Map arg1, Map arg2) {
    }

    public String getDisplayName() {
        return null;
    }

    public String getExitPointSubtype() {
        return null;
    }

    public TransactionExitPointType getExitPointType() {
        return null;
    }

    public Map getIdentifyingProperties() {
        return null;
    }

    public String getName2() {
        return null;
    }

    public boolean isOverflowBackend() {
        return false;
    }

    public boolean isOverflowBackendRegistered() {
        return false;
    }

    public void getOptionalProperties() {
    }

    public Object getOverflowBackend() {
        return null;
    }

    public void setDisplayName(String arg0) {
    }

    public void setExitPointSubtype(String arg0) {
    }
}
