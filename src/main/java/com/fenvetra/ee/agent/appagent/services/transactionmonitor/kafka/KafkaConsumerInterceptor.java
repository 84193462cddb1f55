/*
 * Makes KafkaConsumer injectable as a singleton, passing the injected config and introspector
 * straight to the KafkaConsumer constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the polls of a Kafka consumer.
 */
@Singleton
public class KafkaConsumerInterceptor extends KafkaConsumer {

    @Inject
    public KafkaConsumerInterceptor(KafkaConsumerConfig config, KafkaIntrospector introspector) {
        super(config, introspector);
    }
}
