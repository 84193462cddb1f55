package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.TaggedMetricNameValues;
import java.util.Map;

/**
 * Turns metric values into the details of an event.
 */
public class MetricFormatter {

    /** The event details of the metrics: each metric name with its value. */
    public Map<String, String> format(TaggedMetricNameValues metrics) {
        return metrics.toStringMap();
    }
}
