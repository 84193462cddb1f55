/*
 * A provider-based factory that builds a MemoryObjectMonitor from nine dependencies. The
 * constructor stores the providers themselves, not their values, so nothing is resolved until get
 * is called. Each get call asks every provider for a value and passes the nine results in a fixed
 * order to the MemoryObjectMonitor constructor. Whether repeated calls share one monitor therefore
 * depends on how the caller scopes this factory, not on this class. The static create method
 * builds the same factory and returns it typed as the Factory interface.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext5;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext6;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

import java.lang.instrument.Instrumentation;

import javax.inject.Provider;

public final class MemoryObjectMonitorFactory
        implements Factory<MemoryObjectMonitor>
{
    /**
     * Providers are kept rather than resolved values, so a dependency that is not ready when the
     * factory is built is only looked up when get runs.
     */
    private final Provider<IConfigurationChannel> channelProvider;
    private final Provider<AgentConfiguration2> configurationProvider;
    /**
     * A wildcard provider, so a provider of any BciEngine subtype can be passed in; the value it
     * supplies is used as a BciEngine.
     */
    private final Provider<? extends BciEngine> engineProvider;
    private final Provider<AgentContext6> agentContextProvider;
    private final Provider<AgentContext5> contextProvider;
    private final Provider<Instrumentation> instrumentationProvider;
    /**
     * Any MemoryFilter subtype is accepted the same way; the monitor then receives the instance as
     * its growth filter.
     */
    private final Provider<? extends MemoryFilter> filterProvider;
    private final Provider<DiagnosticDataFilter> dataFilterProvider;
    private final Provider<DiagnosticMetricsReporter> reporterProvider;

    public MemoryObjectMonitorFactory(Provider<IConfigurationChannel> channelProvider,
                                      Provider<AgentConfiguration2> configurationProvider,
                                      Provider<? extends BciEngine> engineProvider,
                                      Provider<AgentContext6> agentContextProvider,
                                      Provider<AgentContext5> contextProvider,
                                      Provider<Instrumentation> instrumentationProvider,
                                      Provider<? extends MemoryFilter> filterProvider,
                                      Provider<DiagnosticDataFilter> dataFilterProvider,
                                      Provider<DiagnosticMetricsReporter> reporterProvider)
    {
        this.channelProvider = channelProvider;
        this.configurationProvider = configurationProvider;
        this.engineProvider = engineProvider;
        this.agentContextProvider = agentContextProvider;
        this.contextProvider = contextProvider;
        this.instrumentationProvider = instrumentationProvider;
        this.filterProvider = filterProvider;
        this.dataFilterProvider = dataFilterProvider;
        this.reporterProvider = reporterProvider;
    }

    /**
     * Calls get on each of the nine providers on every call and caches nothing here, so what comes
     * back depends on each provider. The argument order must match the MemoryObjectMonitor
     * constructor's parameter order; because the nine types differ, most reorderings fail to
     * compile.
     */
    @Override
    public MemoryObjectMonitor get()
    {
        return new MemoryObjectMonitor(channelProvider.get(), configurationProvider.get(), engineProvider.get(),
                agentContextProvider.get(), contextProvider.get(), instrumentationProvider.get(), filterProvider.get(),
                dataFilterProvider.get(), reporterProvider.get());
    }

    /**
     * Does the same as the constructor with the same arguments, passing them through in the same
     * order.
     */
    public static Factory<MemoryObjectMonitor> create(Provider<IConfigurationChannel> channelProvider,
                                                      Provider<AgentConfiguration2> configurationProvider,
                                                      Provider<? extends BciEngine> engineProvider,
                                                      Provider<AgentContext6> agentContextProvider,
                                                      Provider<AgentContext5> contextProvider,
                                                      Provider<Instrumentation> instrumentationProvider,
                                                      Provider<? extends MemoryFilter> filterProvider,
                                                      Provider<DiagnosticDataFilter> dataFilterProvider,
                                                      Provider<DiagnosticMetricsReporter> reporterProvider)
    {
        return new MemoryObjectMonitorFactory(channelProvider, configurationProvider, engineProvider, agentContextProvider,
                contextProvider, instrumentationProvider, filterProvider, dataFilterProvider, reporterProvider);
    }
}
