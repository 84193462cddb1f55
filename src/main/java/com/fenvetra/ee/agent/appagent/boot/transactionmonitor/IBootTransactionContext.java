package com.fenvetra.ee.agent.appagent.boot.transactionmonitor;

public class IBootTransactionContext {
}
