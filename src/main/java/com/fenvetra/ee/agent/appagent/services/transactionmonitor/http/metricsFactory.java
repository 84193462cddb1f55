package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

/**
 * The HTTP error metrics handed to the error reporter.
 */
public class metricsFactory extends HttpMetrics {
}
