/*
 * A minimal view of the kernel: install directory, life cycle manager and configuration manager.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface IKernel {
    String getInstallDir();

    LifeCycleManager getLifeCycleManager();

    IConfigManager getConfigManager();
}
