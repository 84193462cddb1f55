/*
 * Extends Clock and keeps the AgentRuntime it was built with. It adds no methods of its own.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;

/**
 * The entry point of transactions started by EJB calls.
 */
public class EjbEntryPoint extends Clock {

    /**
     * Set once by a constructor, and null when the no-argument constructor is used.
     */
    private final AgentRuntime runtime;

    public EjbEntryPoint() {
        this(null);
    }

    public EjbEntryPoint(AgentRuntime runtime) {
        this.runtime = runtime;
    }
}
