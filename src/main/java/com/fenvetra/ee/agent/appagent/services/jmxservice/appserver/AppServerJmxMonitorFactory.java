/*
 * Each get() takes the current agent runtime from its provider and builds a new locator on it;
 * create only wraps the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the locator of the application servers' JMX connections on the agent runtime. */
public final class AppServerJmxMonitorFactory implements Factory<JmxServerLocator> {
    private final Provider<? extends AgentRuntime> runtimeProvider;

    public AppServerJmxMonitorFactory(Provider<? extends AgentRuntime> runtimeProvider) {
        // This check runs only when the JVM has assertions enabled.
        assert runtimeProvider != null;
        this.runtimeProvider = runtimeProvider;
    }

    @Override
    public JmxServerLocator get() {
        // No locator is cached, so two calls give two locators.
        return new JmxServerLocator(runtimeProvider.get());
    }

    public static Factory<JmxServerLocator> create(Provider<? extends AgentRuntime> runtimeProvider) {
        return new AppServerJmxMonitorFactory(runtimeProvider);
    }
}
