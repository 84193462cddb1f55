package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;

/**
 * What the kernel gives its services: the configuration manager and the life cycle manager of
 * the agent's components.
 */
public interface AgentContext {
    IConfigManager getConfigManager();

    LifeCycleManager getLifeCycleManager();

    /** The directory the agent is installed in. */
    String getInstallDir();

    /** The kernel of the kind of agent that runs, as the agent's start set it. */
    static ErrorConfigHandler getInstance() {
        return AgentKernelRegistry.getKernel();
    }
}
