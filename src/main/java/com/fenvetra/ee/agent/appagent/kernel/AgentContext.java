package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.commonservices.EventBuffer;
import com.fenvetra.ee.agent.commonservices.EventNotifier;
import com.fenvetra.ee.agent.commonservices.IAgentContext;

/**
 * What the kernel gives its services: the configuration manager and the life cycle manager of
 * the agent's components.
 */
public interface AgentContext extends IAgentContext {
    IConfigManager getConfigManager();

    LifeCycleManager getLifeCycleManager();

    /** The directory the agent is installed in. */
    String getInstallDir();

    /** The kernel of the kind of agent that runs, as the agent's start set it. */
    static ErrorConfigHandler getInstance() {
        return AgentKernelRegistry.getKernel();
    }

    /** The notifier of the agent's event buffer, or null before the kernel has built the buffer. */
    @Override
    default EventNotifier getEventService() {
        EventBuffer buffer = EventPublisher.getEventBuffer();
        return buffer == null ? null : buffer.getNotifier();
    }
}
