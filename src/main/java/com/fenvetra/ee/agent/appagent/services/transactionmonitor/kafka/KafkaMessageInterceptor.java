/*
 * Holds the injected KafkaIntrospector as its only state; the constructor stores it and does
 * nothing else, under singleton scope.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the handling of Kafka messages.
 */
@Singleton
public class KafkaMessageInterceptor {

    private final KafkaIntrospector introspector;

    @Inject
    public KafkaMessageInterceptor(KafkaIntrospector introspector) {
        this.introspector = introspector;
    }
}
