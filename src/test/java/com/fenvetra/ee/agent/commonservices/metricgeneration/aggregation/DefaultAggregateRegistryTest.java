package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricMerger;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.logging.StreamLogger;
import org.junit.Test;

public class DefaultAggregateRegistryTest {
    private final Logger2 logger = new StreamLogger("test");

    private static MetricDefinition definition(String name, MetricAggregatorType type) {
        return new MetricDefinition(name, type, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.INDIVIDUAL,
                MetricHoleHandlingType.REGULAR_COUNTER);
    }

    /** Metrics the controller has not numbered yet are collected among the aggregates. */
    private static RawMetricValue valueOf(MetricMerger merger, String name) {
        for (MetricEntry entry : merger.getAggregates()) {
            if (entry.getDefinition().getName().equals(name)) {
                return entry.getValue();
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void collectedValuesAreTheAggregatesOfTheReportedObservations() throws Exception {
        DefaultAggregateRegistry registry = new DefaultAggregateRegistry(logger, null, 100);
        MetricAggregator responseTime = registry.resolve(definition("Average Response Time (ms)", MetricAggregatorType.AVERAGE));
        MetricAggregator calls = registry.resolve(definition("Calls per Minute", MetricAggregatorType.SUM));

        responseTime.report(10L);
        responseTime.record(20L, true);
        responseTime.report(30L);
        calls.report(1L);
        calls.report(1L);
        calls.report(1L);

        MetricMerger merger = registry.collectMetrics(0, logger);

        RawMetricValue rt = valueOf(merger, "Average Response Time (ms)");
        assertEquals(60L, rt.getSum());
        assertEquals(3L, rt.getCount());
        assertEquals(10L, rt.getMin());
        assertEquals(30L, rt.getMax());
        assertEquals(30L, rt.getCurrent());
        assertEquals(3L, valueOf(merger, "Calls per Minute").getSum());
    }

    @Test
    public void sameDefinitionResolvesToTheSameAggregator() throws Exception {
        DefaultAggregateRegistry registry = new DefaultAggregateRegistry(logger, null, 100);
        MetricDefinition errors = definition("Errors per Minute", MetricAggregatorType.SUM);
        assertSame(registry.resolve(errors), registry.resolve(definition("Errors per Minute", MetricAggregatorType.SUM)));
    }
}
