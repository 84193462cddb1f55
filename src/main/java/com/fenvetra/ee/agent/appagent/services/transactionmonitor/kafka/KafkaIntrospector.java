package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads Kafka records and metadata by reflection; one instance serves every Kafka interceptor.
 */
@Singleton
public class KafkaIntrospector extends KafkaRecordAccessor {

    @Inject
    public KafkaIntrospector() {
    }
}
