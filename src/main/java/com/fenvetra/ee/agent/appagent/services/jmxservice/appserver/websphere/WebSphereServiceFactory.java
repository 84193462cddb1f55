/*
 * Builds WebSphereJmxService instances for the dependency injector under Dagger's Factory
 * contract. The constructor keeps the members injector and the three providers. get pulls a value
 * from each provider, constructs the service with them and runs members injection on it before
 * returning. Each call to get constructs a new instance.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebSphereServiceFactory implements Factory<WebSphereJmxService> {


    /**
     * Static entry point that forwards its arguments unchanged to the constructor.
     */
    public static Factory<WebSphereJmxService> create(MembersInjector<WebSphereJmxService> webSphereJmxServiceMembersInjector, Provider<AppServerContext> contextProvider, Provider<MetricRegistryImpl> transactionRegistryProvider, Provider<JmxConfig> configProvider) {
        return new WebSphereServiceFactory(webSphereJmxServiceMembersInjector, contextProvider, transactionRegistryProvider, configProvider);
    }

    public WebSphereServiceFactory(MembersInjector<WebSphereJmxService> membersInjector, Provider<AppServerContext> contextProvider, Provider<MetricRegistryImpl> transactionRegistryProvider, Provider<JmxConfig> jmxConfig) {
        // These asserts check the arguments only when assertions are enabled in the JVM.
        assert membersInjector != null;
        membersInjector0 = membersInjector;
        assert contextProvider != null;
        contextProvider0 = contextProvider;
        assert transactionRegistryProvider != null;
        transactionRegistryProvider0 = transactionRegistryProvider;
        assert jmxConfig != null;
        this.jmxConfig = jmxConfig;
    }

    @Override
    public WebSphereJmxService get() {
        // Arguments follow the service constructor's order of context, registry and JMX config,
        // and the injected instance is returned.
        return (WebSphereJmxService)MembersInjectors.injectMembers(membersInjector0, new WebSphereJmxService((AppServerContext)contextProvider0.get(), (MetricRegistryImpl)transactionRegistryProvider0.get(),(JmxConfig)jmxConfig.get()));
    }


    /* Fields */

    private final MembersInjector<WebSphereJmxService> membersInjector0;
    private final Provider<AppServerContext> contextProvider0;
    private final Provider<MetricRegistryImpl> transactionRegistryProvider0;
    private final Provider<JmxConfig> jmxConfig;


}
