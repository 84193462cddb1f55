/*
 * Serves as the Dispatcher that KafkaDispatcher takes, holding the agent context and the shared
 * introspector in final fields; construction stores them and does nothing else.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Continues the transactions that Kafka records carry.
 */
@Singleton
public class KafkaTransactionTracker implements Dispatcher {

    private final AgentContext agentContext;
    private final KafkaIntrospector introspector;

    @Inject
    public KafkaTransactionTracker(AgentContext agentContext, KafkaIntrospector introspector) {
        this.agentContext = agentContext;
        this.introspector = introspector;
    }
}
