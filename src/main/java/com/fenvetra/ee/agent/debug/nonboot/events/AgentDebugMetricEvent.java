/*
 * Carries metric data to the debugger in one of three shapes: a plain payload, a status map with
 * its failed metrics, or a metric map with the batch it came from.
 */
package com.fenvetra.ee.agent.debug.nonboot.events;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.debug.events.AgentDebugEventBase;

import java.util.List;
import java.util.Map;

/**
 * Metric values, registrations or failures passed on to the debugger.
 */
public class AgentDebugMetricEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 1L;
    public static final String ATTR_FAILED_METRICS = "failedMetrics";

    /**
     * Transient, so the batch is not serialized with the event, and a deserialized event returns
     * null from getBatch.
     */
    private transient MetricBatch batch;

    public AgentDebugMetricEvent(String debugEventType, Object metrics) {
        super(debugEventType, metrics);
    }

    public AgentDebugMetricEvent(String debugEventType, Map<String, String> status, List<?> failedMetrics) {
        super(debugEventType, status);
        // The status map is the payload, and the failed metrics travel as an attribute under
        // ATTR_FAILED_METRICS.
        setAttribute(ATTR_FAILED_METRICS, failedMetrics);
    }

    public AgentDebugMetricEvent(String debugEventType, Map<String, Object> metrics, MetricBatch batch) {
        super(debugEventType, metrics);
        this.batch = batch;
    }

    public MetricBatch getBatch() {
        return batch;
    }
}
