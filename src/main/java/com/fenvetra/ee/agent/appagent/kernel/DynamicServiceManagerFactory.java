/*
 * Supplies Dagger with the kernel's DynamicServiceManager by resolving six providers and passing
 * their results to the constructor in parameter order.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the kernel's {@link DynamicServiceManager}. */
final class DynamicServiceManagerFactory {
    private DynamicServiceManagerFactory() {
    }

    static Factory<DynamicServiceManager> create(Provider<JmxCommandRunner> commandRunner, Provider<MBeanRegistry> mbeanRegistry,
            Provider<? extends AgentConfiguration2> configuration, Provider<? extends JmxService> jmxService,
            Provider<? extends JmxConfig> jmxConfig, Provider<? extends AgentContext6> module) {
        // Providers are read on each get rather than when create runs, so every get builds a new
        // manager.
        return () -> new DynamicServiceManager(commandRunner.get(), mbeanRegistry.get(), configuration.get(), jmxService.get(),
                jmxConfig.get(), module.get());
    }
}
