/*
 * Creates a Dagger factory that builds a new MonitorContext on each get, from the current values
 * of its three providers, with no members injection afterwards.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link MonitorContext}. */
public final class MonitorContextFactory {
    private MonitorContextFactory() {
    }

    public static Factory<MonitorContext> create(Provider<? extends AgentContext> agentContext,
            Provider<? extends ConfigSource> serviceRegistry,
            Provider<? extends TransactionMonitorService2> parameterCapture) {
        // Each get reads the providers again, so none of their values is cached.
        return () -> new MonitorContext(agentContext.get(), serviceRegistry.get(), parameterCapture.get());
    }
}
