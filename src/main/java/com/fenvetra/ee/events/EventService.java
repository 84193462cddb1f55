package com.fenvetra.ee.events;

/**
 * The helpers that build event details.
 */
public interface EventService {

    ContentSummarizer getContentSummarizer();

    MetricFormatter getMetricFormatter();
}
