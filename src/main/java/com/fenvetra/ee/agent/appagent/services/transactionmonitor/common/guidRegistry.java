/*
 * Every getter returns a fixed default (null for the object getters, 0 for getStartTime and false
 * for isFlag), and every setter discards its argument. So a value passed to setKey, setValue or
 * setFlag is never read back, and callers must cope with null from getCallType, getExitPointType
 * and each String getter.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class guidRegistry {
    public CallType getCallType() {
        return null;
    }

    public String getComponentId() {
        return null;
    }

    public TransactionExitPointType getExitPointType() {
        return null;
    }

    public String getIdentifier() {
        return null;
    }

    public String getKey() {
        return null;
    }

    public long getStartTime() {
        return 0;
    }

    public String getToolTierId() {
        return null;
    }

    public String getTraceString() {
        return null;
    }

    public String getTransactionInstr() {
        return null;
    }

    public String getUri() {
        return null;
    }

    public String getValue() {
        return null;
    }

    public String getXid() {
        return null;
    }

    public boolean isFlag() {
        return false;
    }

    public void setFlag(boolean arg0) {
    }

    public void setKey(String arg0) {
    }

    public void setValue(String arg0) {
    }
}
