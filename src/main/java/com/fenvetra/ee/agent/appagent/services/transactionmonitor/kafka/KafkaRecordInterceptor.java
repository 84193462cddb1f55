/*
 * Keeps the injected KafkaIntrospector in a final field; construction does nothing else, and the
 * class is marked singleton.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the creation of Kafka records.
 */
@Singleton
public class KafkaRecordInterceptor {

    private final KafkaIntrospector introspector;

    @Inject
    public KafkaRecordInterceptor(KafkaIntrospector introspector) {
        this.introspector = introspector;
    }
}
