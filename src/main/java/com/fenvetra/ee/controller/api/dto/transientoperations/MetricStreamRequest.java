/*
 * Names one metric to stream, either by numeric id or by path.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * A metric that the controller asks to stream.
 */
public class MetricStreamRequest implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it can stay null; unboxing it while null throws NullPointerException.
     */
    private Long metricId;
    private String metricPath;

    public Long getMetricId() {
        return metricId;
    }

    public void setMetricId(Long metricId) {
        this.metricId = metricId;
    }

    public String getMetricPath() {
        return metricPath;
    }

    public void setMetricPath(String metricPath) {
        this.metricPath = metricPath;
    }
}
