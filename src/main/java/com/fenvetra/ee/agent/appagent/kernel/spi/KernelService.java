package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

/**
 * A service the kernel starts: it gets its context and configuration, is started, and can be
 * turned off and on while the agent runs.
 */
public interface KernelService extends Service {
    void setServiceContext(KernelHost kernelHost);

    void configure(ConfigData config) throws ConfigurationException;

    void start() throws StartException;

    void allServicesStarted();

    void hotDisable();

    void hotEnable();
}
