package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class BackgroundTransactionDataReporterQueueType {
    public static Object circular;
}
