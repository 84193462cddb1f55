/*
 * Offers initialize and reset calls; both bodies are empty, so neither has any effect.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class MetricsFactory {
    public void initialize() {
    }

    public void reset() {
    }
}
