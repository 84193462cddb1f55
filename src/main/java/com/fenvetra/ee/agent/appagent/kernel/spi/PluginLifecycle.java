/*
 * The same lifecycle methods as KernelService, declared on their own without extending it or
 * Service.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

public interface PluginLifecycle {
    void setServiceContext(KernelHost kernelHost);

    void configure(ConfigData configData) throws ConfigurationException;

    void start() throws StartException;

    void allServicesStarted();

    void hotDisable();

    void hotEnable();
}
