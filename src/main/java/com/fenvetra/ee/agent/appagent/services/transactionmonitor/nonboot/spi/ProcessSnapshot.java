package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import java.util.Map;

public class ProcessSnapshot {
    public boolean getEntryPoint() {
        return false;
    }

    public boolean getThread() {
        return false;
    }

    public TransactionInfo getTransactionInfo() {
        return null;
    }

    public void getOwnerThread() {
    }

    public void setArguments(Object arg0) {
    }

    public void setErrorFlag(boolean arg0) {
    }

    public void setParameters(Map arg0) {
    }

    public void setTarget(Object arg0) {
    }

    public void setThread(Thread arg0) {
    }

    public void setTimestamp(long arg0) {
    }
}
