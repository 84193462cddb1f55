/*
 * Holds no state: both constructors leave the object empty, and the five-argument one, taking a
 * name, aggregator type, time and cluster rollups and hole handling, stores none.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

public class MetricDescriptor {
    public MetricDescriptor() {
    }

    public MetricDescriptor(String arg0, MetricAggregatorType arg1, MetricTimeRollupType arg2, MetricClusterRollupType arg3, MetricHoleHandlingType arg4) {
    }
}
