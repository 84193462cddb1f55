/*
 * Dagger factory for ObjectMonitorService. It holds a provider for each constructor argument plus
 * a members injector. Each get call pulls fresh values from the providers, constructs the service
 * and then runs member injection on it. Because the constructor registers itself statically, each
 * get builds a new service, and the latest one replaces the static instance and the registry
 * entries.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitorConfig;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ObjectMonitorServiceFactory
        implements Factory<ObjectMonitorService>
{
    private final MembersInjector<ObjectMonitorService> membersInjector;
    private final Provider<MemoryMonitorConfig> memoryMonitorConfigProvider;
    private final Provider<MemoryObjectMonitor> memoryObjectMonitorProvider;
    /**
     * The wildcard lets a provider of any BciEngine subtype be passed in.
     */
    private final Provider<? extends BciEngine> bciEngineProvider;
    private final Provider<AgentConfiguration2> configurationProvider;

    public ObjectMonitorServiceFactory(MembersInjector<ObjectMonitorService> membersInjector,
                                       Provider<MemoryMonitorConfig> memoryMonitorConfigProvider,
                                       Provider<MemoryObjectMonitor> memoryObjectMonitorProvider,
                                       Provider<? extends BciEngine> bciEngineProvider,
                                       Provider<AgentConfiguration2> configurationProvider)
    {
        // These null checks are asserts, so they only run when assertions are enabled; otherwise a
        // null provider only fails later, in get.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (memoryMonitorConfigProvider != null);
        this.memoryMonitorConfigProvider = memoryMonitorConfigProvider;
        assert (memoryObjectMonitorProvider != null);
        this.memoryObjectMonitorProvider = memoryObjectMonitorProvider;
        assert (bciEngineProvider != null);
        this.bciEngineProvider = bciEngineProvider;
        assert (configurationProvider != null);
        this.configurationProvider = configurationProvider;
    }

    @Override
    public ObjectMonitorService get()
    {
        // Construction comes before member injection, so the constructor's static registrations
        // are done before any injected members are set.
        return MembersInjectors.injectMembers(this.membersInjector,
                new ObjectMonitorService(this.memoryMonitorConfigProvider.get(), this.memoryObjectMonitorProvider.get(),
                        this.bciEngineProvider.get(), this.configurationProvider.get()));
    }

    /**
     * Static creator taking the same arguments as the constructor.
     */
    public static Factory<ObjectMonitorService> create(MembersInjector<ObjectMonitorService> membersInjector,
                                                       Provider<MemoryMonitorConfig> memoryMonitorConfigProvider,
                                                       Provider<MemoryObjectMonitor> memoryObjectMonitorProvider,
                                                       Provider<? extends BciEngine> bciEngineProvider,
                                                       Provider<AgentConfiguration2> configurationProvider)
    {
        return new ObjectMonitorServiceFactory(membersInjector, memoryMonitorConfigProvider, memoryObjectMonitorProvider,
                bciEngineProvider, configurationProvider);
    }
}
