/*
 * Entry point for servlet-started transactions; it extends Clock and keeps the AgentRuntime given
 * to its constructor, adding no methods of its own.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;

/**
 * The entry point of transactions started by servlet requests.
 */
public class ServletEntryPoint extends Clock {

    private final AgentRuntime runtime;

    public ServletEntryPoint(AgentRuntime runtime) {
        this.runtime = runtime;
    }
}
