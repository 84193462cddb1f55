package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

/**
 * Starts a transaction for each Kafka record handled by the application.
 */
public class RecordHandler {

    private final KafkaRecordAccessor accessor;
    private final KafkaConsumerConfig config;

    public RecordHandler(KafkaRecordAccessor accessor, KafkaConsumerConfig config) {
        this.accessor = accessor;
        this.config = config;
    }
}
