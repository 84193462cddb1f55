package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

/**
 * Follows records polled by a Kafka consumer, continuing the transactions they carry.
 */
public class KafkaConsumer {

    private final KafkaConsumerConfig config;
    private final KafkaRecordAccessor accessor;

    public KafkaConsumer(KafkaConsumerConfig config, KafkaRecordAccessor accessor) {
        this.config = config;
        this.accessor = accessor;
    }
}
