/*
 * A Clock subclass that keeps the agent runtime it is given when built; the no-argument
 * constructor stores null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;

/**
 * The entry point of transactions started by Spring bean calls.
 */
public class SpringBeanEntryPoint extends Clock {

    /**
     * Null when the object is built through the no-argument constructor.
     */
    private final AgentRuntime runtime;

    public SpringBeanEntryPoint() {
        this(null);
    }

    public SpringBeanEntryPoint(AgentRuntime runtime) {
        this.runtime = runtime;
    }
}
