package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

/**
 * What a correlated callback needs to continue the transaction that registered it: the transaction,
 * its configuration source and the object the callback runs on.
 */
public class CallbackContext {
    private TransactionContext2 transaction;
    private ConfigSource configSource;
    private Object target;

    public ConfigSource getConfigSource() {
        return this.configSource;
    }

    public void setConfigSource(ConfigSource configSource) {
        this.configSource = configSource;
    }

    public TransactionContext2 getTransaction() {
        return this.transaction;
    }

    public void setTransaction(TransactionContext2 transaction) {
        this.transaction = transaction;
    }

    public Object getTarget() {
        return this.target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
