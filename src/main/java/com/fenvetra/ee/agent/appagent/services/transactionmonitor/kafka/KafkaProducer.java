package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

/**
 * Adds the correlation header to records sent by a Kafka producer.
 */
public class KafkaProducer {

    private final KafkaRecordAccessor accessor;
    private final KafkaConsumerConfig config;

    public KafkaProducer(KafkaRecordAccessor accessor, KafkaConsumerConfig config) {
        this.accessor = accessor;
        this.config = config;
    }
}
