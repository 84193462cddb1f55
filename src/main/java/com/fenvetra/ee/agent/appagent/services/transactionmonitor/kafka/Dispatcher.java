package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

/**
 * Continues the transaction of a Kafka record.
 */
public interface Dispatcher {
}
