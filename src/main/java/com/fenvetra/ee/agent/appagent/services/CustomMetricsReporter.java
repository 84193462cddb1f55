package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;

/**
 * Reports the custom metrics of the entry interceptors (e.g. the time a request took) to the kernel's metric
 * service, each value as an average over the reporting period.
 */
public class CustomMetricsReporter {

    private final AgentRuntime metricService;

    public CustomMetricsReporter(AgentRuntime metricService) {
        this.metricService = metricService;
    }

    public void report(String name, long value) {
        if (metricService != null) {
            metricService.recordAverage(name, value);
        }
    }
}
