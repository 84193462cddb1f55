package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;

public class CallbackContext {
    public ConfigSource getConfigSource() {
        return null;
    }

    public TransactionContext2 getTransaction() {
        return null;
    }

    public void getTarget() {
    }

    public void setTarget(Object arg0) {
    }

    public void setTransaction(TransactionContext2 arg0) {
    }
    public void setConfigSource(ConfigSource arg0) {
    }
}
