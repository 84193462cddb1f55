/*
 * Extends IDebugEventSender, so implementations also answer onEvent, and adds typed senders for
 * log records, the outcomes of metric registration, invalid metric names, and what became of each
 * in-flight metric batch: sent, failed or dropped.
 */
package com.fenvetra.ee.agent.debug;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;

import java.util.List;
import java.util.Set;

/**
 * Sends agent debug events to the listeners of the debugger.
 */
public interface IAgentDebugEventSender extends IDebugEventSender {
    /**
     * The priority is typed as Object, so any level object can be passed, and the throwable may
     * come with it.
     */
    void sendLogEvent(String category, Object priority, Throwable inThrowable);

    void sendMetricRegistrationFailedEvent(List<MetricEntry> entries);

    void sendInvalidMetricsEvent(Set<String> metrics);

    void sendMetricRegistrationEvent(List<MetricEntry> em);

    void sendMetricDebugEventDropped(MetricBatch inflightBatch);

    void sendMetricSendFailureEvent(MetricBatch inflightBatch);

    void sendMetricSendEvent(MetricBatch inflightBatch);
}
