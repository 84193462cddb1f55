/*
 * Holds one ContentSummarizer and one MetricFormatter, both created with the singleton instance.
 * Both getters hand those same objects to every caller.
 */
package com.fenvetra.ee.events;

/**
 * The shared helpers that build event details.
 */
public class EventServices implements EventService {

    private static final EventServices INSTANCE = new EventServices();

    /**
     * Final and created once, so callers of the service share this summarizer and keep no state of
     * their own in it.
     */
    private final ContentSummarizer contentSummarizer = new ContentSummarizer();
    private final MetricFormatter metricFormatter = new MetricFormatter();

    public static EventServices getInstance() {
        return INSTANCE;
    }

    @Override
    public ContentSummarizer getContentSummarizer() {
        return contentSummarizer;
    }

    @Override
    public MetricFormatter getMetricFormatter() {
        return metricFormatter;
    }
}
