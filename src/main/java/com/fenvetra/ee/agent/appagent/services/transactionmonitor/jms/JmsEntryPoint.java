package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;

/**
 * The entry point of transactions started by JMS messages received.
 */
public class JmsEntryPoint extends Clock {

    private final AgentRuntime runtime;

    public JmsEntryPoint(AgentRuntime runtime) {
        this.runtime = runtime;
    }
}
