/*
 * Gives KafkaProducer an injectable singleton form; the shared KafkaIntrospector serves as the
 * producer's KafkaRecordAccessor, alongside the consumer config.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the sends of a Kafka producer.
 */
@Singleton
public class KafkaProducerInterceptor extends KafkaProducer {

    @Inject
    public KafkaProducerInterceptor(KafkaIntrospector introspector, KafkaConsumerConfig config) {
        super(introspector, config);
    }
}
