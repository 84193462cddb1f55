/*
 * A named service wired in through its host and dynamic service manager. It can be configured,
 * started and stopped, and turned off and on again while running.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.DynamicServiceManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

public interface RegistrationListener {
    String getName();

    void setServiceContext(KernelHost kernelHost);

    void setDynamicServiceManager(DynamicServiceManager manager);

    /** Takes the service's configuration; called again when its properties file changes. */
    void configure(ConfigData config) throws ConfigurationException;

    void start() throws StartException;

    void stop() throws StopException;

    void hotDisable();

    void hotEnable();
}
