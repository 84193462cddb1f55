/*
 * The running kernel's services and controls, where the configuration manager, life cycle manager
 * and node directory name come by default from the JavaAgent singleton. The agent runtime
 * directory is derived from the configuration manager.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;
import com.appdynamics.apm.appagent.api.IMetricAndEventReporter;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;

import java.util.Map;
import java.util.Observer;

public interface IAgentKernel {
    /** The configuration manager of the running agent. */
    default IConfigManager getConfigManager() {
        // This comes from the JavaAgent singleton, not from this object, so implementations share
        // the running agent's manager unless they override it.
        return JavaAgent.getInstance().getConfigManager();
    }

    default LifeCycleManager getLifeCycleManager() {
        return JavaAgent.getInstance().getLifeCycleManager();
    }

    default String getAgentRuntimeDir() {
        // This goes through getConfigManager, so overriding that method also changes where the
        // directory comes from.
        return getConfigManager().getAgentRuntimeDir();
    }

    default String getNodeDirName() {
        return JavaAgent.getInstance().getNodeDirName();
    }

    IEndUserMonitoringDelegate getEndUserMonitoring();

    IMetricAndEventReporter getMetricReporter();

    KernelStateHolder getStateHolder();

    Map<String, KernelService> getServices();

    void disable();

    void enable();

    void registerObserver(Observer observer);
}
