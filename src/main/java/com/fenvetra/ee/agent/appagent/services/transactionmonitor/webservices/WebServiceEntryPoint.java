package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;

/**
 * The entry point of transactions started by web service requests.
 */
public class WebServiceEntryPoint extends Clock {

    private final AgentRuntime runtime;

    public WebServiceEntryPoint(AgentRuntime runtime) {
        this.runtime = runtime;
    }
}
