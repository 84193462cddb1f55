package com.fenvetra.ee.events;

/**
 * The shared helpers that build event details.
 */
public class EventServices {

    private static final EventServices INSTANCE = new EventServices();

    private final ContentSummarizer contentSummarizer = new ContentSummarizer();
    private final MetricFormatter metricFormatter = new MetricFormatter();

    public static EventServices getInstance() {
        return INSTANCE;
    }

    public ContentSummarizer getContentSummarizer() {
        return contentSummarizer;
    }

    public MetricFormatter getMetricFormatter() {
        return metricFormatter;
    }
}
