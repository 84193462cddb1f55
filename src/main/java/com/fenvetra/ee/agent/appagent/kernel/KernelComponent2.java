package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

/**
 * The kernel's object graph: the parts built once per agent, and the services component made for
 * an {@link AgentKernel}.
 */
public interface KernelComponent2 {
    KernelContext getContext();

    AgentConfiguration2 getConfiguration();

    AgentContext6 getModule();

    ConfigSource getServiceRegistry();

    MetricsManager getAgentManager();

    KernelMetricAndEventReporter getSubsystem();

    AgentServices newComponent(AgentKernel kernel);
}
