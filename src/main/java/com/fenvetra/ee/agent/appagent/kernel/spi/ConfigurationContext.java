package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;

public interface ConfigurationContext {
    /** The kernel of the running agent, which holds the services' registry. */
    AgentKernel getAgent();
}
