package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.KernelContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.ThreadMXBeanProvider;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadCpuMonitorFactory
        implements Factory<ThreadCpuMonitor>
{
    private final Provider<KernelContext> kernelProvider;
    private final Provider<AgentConfiguration> configProvider;
    private final Provider<ThreadMXBeanProvider> commonProvider;
    private final Provider<JmxConfig> gateProvider;

    public ThreadCpuMonitorFactory(Provider<KernelContext> kernelProvider,
                                   Provider<AgentConfiguration> configProvider,
                                   Provider<ThreadMXBeanProvider> commonProvider,
                                   Provider<JmxConfig> gateProvider)
    {
        assert (kernelProvider != null);
        this.kernelProvider = kernelProvider;
        assert (configProvider != null);
        this.configProvider = configProvider;
        assert (commonProvider != null);
        this.commonProvider = commonProvider;
        assert (gateProvider != null);
        this.gateProvider = gateProvider;
    }

    @Override
    public ThreadCpuMonitor get()
    {
        return new ThreadCpuMonitor(kernelProvider.get(), configProvider.get(),
                commonProvider.get(), gateProvider.get());
    }


    /**
     *
     * Creates a Factory instance which supplies instances of {@link ThreadCpuMonitor}.
     *
     * @param kernelProvider the {@link javax.inject.Provider Provider} for instances of {@link com.fenvetra.ee.agent.appagent.kernel.KernelContext}
     *                 to be supplied to the ThreadCpuMonitor.
     * @param commonProvider the {@link javax.inject.Provider Provider} for instances of {@link com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.ThreadMXBeanProvider}
     *                 to be supplied to the ThreadCpuMonitor.
     * @return a Factory instance that returns new instances of ThreadCpuMonitor.
     */
    public static Factory<ThreadCpuMonitor> create(
            Provider<KernelContext> kernelProvider,
            Provider<AgentConfiguration> configProvider,
            Provider<ThreadMXBeanProvider> commonProvider,
            Provider<JmxConfig> gateProvider)
    {

        return new ThreadCpuMonitorFactory(kernelProvider, configProvider,
                commonProvider, gateProvider);
    }
}
