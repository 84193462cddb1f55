package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.DynamicServiceManager;

public interface RegistrationListener {
    String getName();

    void setServiceContext(KernelHost kernelHost);

    void setDynamicServiceManager(DynamicServiceManager manager);

    void start() throws StartException;

    void stop() throws StopException;

    void hotDisable();

    void hotEnable();
}
