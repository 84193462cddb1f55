package com.fenvetra.ee.agent.appagent.kernel.spi.data;

/** A service added while the agent runs: its configuration and the jar it is loaded from. */
public interface ServiceInfo {
    ServiceConfig getConfigData();

    String getJarPath();
}
