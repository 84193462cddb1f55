/*
 * Supplies a new operations handler on each get() by pulling one value from each of its four
 * providers and passing them to the handler's constructor in a fixed order: configuration,
 * attribute accessor, server locator, config manager. The providers themselves are held, not their
 * values, so each get() sees whatever the providers return at that moment. The static create
 * method only wraps the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.JmxServerLocator;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeAccessor;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the handler of the controller's transient JMX operations. */
public final class JmxServiceRegistryFactory implements Factory<JmxTransientOperationsHandler> {
    private final Provider<? extends AgentConfiguration2> configurationProvider;
    private final Provider<JmxAttributeAccessor> accessorProvider;
    private final Provider<JmxServerLocator> locatorProvider;
    private final Provider<? extends IConfigManager> configManagerProvider;

    public JmxServiceRegistryFactory(Provider<? extends AgentConfiguration2> configurationProvider,
                                     Provider<JmxAttributeAccessor> accessorProvider,
                                     Provider<JmxServerLocator> locatorProvider,
                                     Provider<? extends IConfigManager> configManagerProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, at the first get().
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert accessorProvider != null;
        this.accessorProvider = accessorProvider;
        assert locatorProvider != null;
        this.locatorProvider = locatorProvider;
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public JmxTransientOperationsHandler get() {
        // Each call builds a fresh handler; whether its four parts are shared between handlers
        // depends on what the providers hand out.
        return new JmxTransientOperationsHandler(configurationProvider.get(), accessorProvider.get(),
                locatorProvider.get(), configManagerProvider.get());
    }

    public static Factory<JmxTransientOperationsHandler> create(Provider<? extends AgentConfiguration2> configurationProvider,
                                                                Provider<JmxAttributeAccessor> accessorProvider,
                                                                Provider<JmxServerLocator> locatorProvider,
                                                                Provider<? extends IConfigManager> configManagerProvider) {
        return new JmxServiceRegistryFactory(configurationProvider, accessorProvider, locatorProvider, configManagerProvider);
    }
}
