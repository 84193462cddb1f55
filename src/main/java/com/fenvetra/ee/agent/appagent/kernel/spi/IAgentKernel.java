package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;
import com.appdynamics.apm.appagent.api.IMetricAndEventReporter;
import java.util.Map;
import java.util.Observer;

public interface IAgentKernel {
    IConfigManager getConfigManager();

    LifeCycleManager getLifeCycleManager();

    String getAgentRuntimeDir();

    String getNodeDirName();

    IEndUserMonitoringDelegate getEndUserMonitoring();

    IMetricAndEventReporter getMetricReporter();

    KernelStateHolder getStateHolder();

    Map<String, KernelService> getServices();

    void disable();

    void enable();

    void registerObserver(Observer observer);
}
