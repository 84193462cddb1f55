package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handles the Kafka records given to the application.
 */
@Singleton
public class KafkaRecordHandler {

    private final KafkaIntrospector introspector;

    @Inject
    public KafkaRecordHandler(KafkaIntrospector introspector) {
        this.introspector = introspector;
    }
}
