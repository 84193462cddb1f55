package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.List;

/**
 * What a correlated transaction is found by: its name, its qualifier (the correlation id) and the exit
 * points of its caller chain. A TransactionExitConfig parsed from an incoming header and the
 * TransactionInfo of a running transaction are equal when these three are.
 */
public interface CorrelationKey {
    String getName();

    String getQualifier();

    List getExitPoints();

    String getDescriptor();
}
