/*
 * Holds an AgentRuntime, fixed at construction, alongside whatever it inherits from Clock; the
 * no-argument constructor leaves that runtime null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;

/**
 * The entry point of transactions started by Struts actions.
 */
public class StrutsActionEntryPoint extends Clock {

    private final AgentRuntime runtime;

    /**
     * Chains to the one-argument constructor, so runtime is null here.
     */
    public StrutsActionEntryPoint() {
        this(null);
    }

    public StrutsActionEntryPoint(AgentRuntime runtime) {
        this.runtime = runtime;
    }
}
