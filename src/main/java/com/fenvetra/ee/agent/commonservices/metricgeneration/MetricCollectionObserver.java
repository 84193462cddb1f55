package com.fenvetra.ee.agent.commonservices.metricgeneration;

import java.util.Observer;

/**
 * Told by the metric collection task when a collection run starts ({@link MetricManager#RUN_START})
 * and ends ({@link MetricManager#RUN_END}).
 */
public interface MetricCollectionObserver extends Observer {
}
