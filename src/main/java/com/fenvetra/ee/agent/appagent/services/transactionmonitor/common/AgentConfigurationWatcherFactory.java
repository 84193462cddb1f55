/*
 * Produces Dagger factories of AgentConfigurationWatcher; the class itself cannot be instantiated.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link AgentConfigurationWatcher}. */
public final class AgentConfigurationWatcherFactory {
    private AgentConfigurationWatcherFactory() {
    }

    public static Factory<AgentConfigurationWatcher> create(Provider<? extends AgentConfiguration2> configuration) {
        // The provider is read on every get, so each call builds a new watcher from whatever
        // configuration the provider gives at that moment.
        return () -> new AgentConfigurationWatcher(configuration.get());
    }
}
