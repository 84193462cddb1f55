package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.StartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

/**
 * The proxy's agent service as the kernel drives it: life cycle plus the agent message handlers.
 */
public interface ProxyCallbacks extends AgentProxyHandler {
    void setServiceContext(KernelHost serviceContext);

    void configure(ConfigData configData) throws ConfigurationException;

    void start() throws StartException;

    void allServicesStarted();

    void hotDisable();

    void hotEnable();
}
