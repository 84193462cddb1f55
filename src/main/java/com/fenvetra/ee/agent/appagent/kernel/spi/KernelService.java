package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface KernelService {
    void start() throws StartException;

    void allServicesStarted();

    void hotDisable();

    void hotEnable();
}
