/*
 * Contract for reading a transaction monitor's state: its BCI engine, boot and current transaction
 * contexts, node id, threshold and enabled flag. It also lets a java.util.Observer be added.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.boot.transactionmonitor.IBootTransactionContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import java.util.Observer;

public interface TransactionMonitor3 {
    BciEngine getBciState();

    IBootTransactionContext getBootCurrentTransaction();

    ThreadContext getCurrentTransactionSnapshot();

    long getNodeId();

    int getThreshold();

    BaseTransaction getTransactionContext();

    boolean isEnabled();

    void addObserver(Observer arg0);
}
