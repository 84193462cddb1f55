/*
 * Stores the injected tracker and introspector in final fields, the same dependencies
 * KafkaTrackingHandler takes; the constructor does no other work.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the Kafka calls that the transaction tracker follows.
 */
@Singleton
public class KafkaTrackingInterceptor {

    private final KafkaTransactionTracker tracker;
    private final KafkaIntrospector introspector;

    @Inject
    public KafkaTrackingInterceptor(KafkaTransactionTracker tracker, KafkaIntrospector introspector) {
        this.tracker = tracker;
        this.introspector = introspector;
    }
}
