package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class AnalyticsDataStore {
    public static Object instance;
}
