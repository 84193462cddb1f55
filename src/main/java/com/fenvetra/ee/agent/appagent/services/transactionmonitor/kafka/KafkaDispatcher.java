package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

/**
 * Hands Kafka records to the dispatcher that continues their transactions.
 */
public class KafkaDispatcher {

    private final Dispatcher dispatcher;
    private final KafkaRecordAccessor accessor;

    public KafkaDispatcher(Dispatcher dispatcher, KafkaRecordAccessor accessor) {
        this.dispatcher = dispatcher;
        this.accessor = accessor;
    }
}
