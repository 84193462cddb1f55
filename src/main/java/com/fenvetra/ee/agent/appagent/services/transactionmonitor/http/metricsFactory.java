package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

public class metricsFactory {
}
