package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands the Kafka records it sees to the transaction tracker.
 */
@Singleton
public class KafkaTrackingHandler {

    private final KafkaTransactionTracker tracker;
    private final KafkaIntrospector introspector;

    @Inject
    public KafkaTrackingHandler(KafkaTransactionTracker tracker, KafkaIntrospector introspector) {
        this.tracker = tracker;
        this.introspector = introspector;
    }
}
