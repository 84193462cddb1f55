package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts Kafka record handling when the Kafka consumer setting enables it.
 */
@Singleton
public class KafkaConfiguredInterceptor extends RecordHandler {

    @Inject
    public KafkaConfiguredInterceptor(KafkaIntrospector introspector, KafkaConsumerConfig config) {
        super(introspector, config);
    }
}
