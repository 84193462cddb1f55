package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.EntryPointCounter;
import com.fenvetra.ee.controller.api.dto.MetricProperty;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the entry point counters gathered between two reports into named values for an event.
 */
final class EntryPointCounts {
    private EntryPointCounts() {
    }

    /** One value per counter, named by the counter's key (host and tier), whose value is its count. */
    static Map<String, MetricProperty> toMetricMap(JavaSpecificMap<String, EntryPointCounter> entries) {
        Map<String, MetricProperty> values = new HashMap<String, MetricProperty>();
        for (String key : entries.getKeys()) {
            EntryPointCounter counter = entries.get(key);
            if (counter == null) {
                continue;
            }
            MetricProperty property = new MetricProperty();
            property.setName(key);
            property.setValue(String.valueOf(counter.getCount()));
            values.put(key, property);
        }
        return values;
    }
}
