/*
 * Builds WebSphereServerDispatcher instances for Dagger from three providers plus a members
 * injector. Each get call creates a new dispatcher with fresh values from the providers. It then
 * runs member injection on that instance and returns it.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CollectorFactory
        implements Factory<WebSphereServerDispatcher>
{

    /**
     * Applied after construction to the new dispatcher, so injected members are filled in only
     * after the constructor has run.
     */
    private final MembersInjector<WebSphereServerDispatcher> membersInjector;
    private final Provider<AppServerContext> serverRegistryProvider;
    private final Provider<MetricRegistryImpl> agentConfigProvider;
    private final Provider<JmxConfig> jmxContextProvider;

    /**
     * The order of the arguments matters: provider supplies the AppServerContext, provider1 the
     * MetricRegistryImpl and provider2 the JmxConfig, whatever the field names say. The null
     * checks are asserts, so they run only when assertions are enabled.
     */
    public CollectorFactory(MembersInjector<WebSphereServerDispatcher> membersInjector, Provider<AppServerContext> provider, Provider<MetricRegistryImpl> provider1,
                            Provider<JmxConfig> provider2)
    {
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (provider != null);
        this.serverRegistryProvider = provider;
        assert (provider1 != null);
        this.agentConfigProvider = provider1;
        assert (provider2 != null);
        this.jmxContextProvider = provider2;
    }

    @Override
    public WebSphereServerDispatcher get()
    {
        // Providers are queried on every call, so each dispatcher gets whatever instances the
        // providers hand out at that moment.
        return ((WebSphereServerDispatcher) MembersInjectors.<WebSphereServerDispatcher>injectMembers(this.membersInjector, new WebSphereServerDispatcher((AppServerContext) this.serverRegistryProvider.get(), (MetricRegistryImpl) this.agentConfigProvider.get(), (JmxConfig) this.jmxContextProvider
                .get())));
    }

    /**
     * Static entry point that does the same thing as the constructor and returns the factory typed
     * as the Dagger Factory interface.
     */
    public static Factory<WebSphereServerDispatcher> create(MembersInjector<WebSphereServerDispatcher> membersInjector, Provider<AppServerContext> provider, Provider<MetricRegistryImpl> provider1,
                                                          Provider<JmxConfig> provider2)
    {
        return new CollectorFactory(membersInjector, provider, provider1, provider2);
    }

}
