package com.fenvetra.ee.agent.appagent.services.transactionmonitor.binary.remoting;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;

/**
 * The entry point of transactions started by binary remoting calls.
 */
public class BinaryRemotingEntryPoint extends Clock {

    private final AgentRuntime runtime;

    public BinaryRemotingEntryPoint(AgentRuntime runtime) {
        this.runtime = runtime;
    }
}
