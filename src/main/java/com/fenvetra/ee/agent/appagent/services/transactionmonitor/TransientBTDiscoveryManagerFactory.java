/*
 * Dagger factory that, on each get call, takes a configuration channel, an interceptor rule
 * manager and a call graph discovery from its three providers and passes them in that order to a
 * new TransientBTDiscoveryManager. Nothing is cached, so each get returns a fresh manager built
 * from fresh provider lookups.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the {@link TransientBTDiscoveryManager}: the channel, the rule manager and the call graph source. */
public final class TransientBTDiscoveryManagerFactory implements Factory<TransientBTDiscoveryManager> {
    private final Provider<? extends IConfigurationChannel> configChannelProvider;
    private final Provider<InterceptorRuleManager> ruleManagerProvider;
    private final Provider<CallGraphDiscovery> callGraphProvider;

    private TransientBTDiscoveryManagerFactory(Provider<? extends IConfigurationChannel> configChannelProvider,
            Provider<InterceptorRuleManager> ruleManagerProvider, Provider<CallGraphDiscovery> callGraphProvider) {
        this.configChannelProvider = configChannelProvider;
        this.ruleManagerProvider = ruleManagerProvider;
        this.callGraphProvider = callGraphProvider;
    }

    @Override
    public TransientBTDiscoveryManager get() {
        return new TransientBTDiscoveryManager(configChannelProvider.get(), ruleManagerProvider.get(),
                callGraphProvider.get());
    }

    /**
     * Only the channel provider is raw, so callers can hand in a provider of any
     * IConfigurationChannel subtype; the rule manager and call graph providers are already typed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Factory<TransientBTDiscoveryManager> create(Provider configChannelProvider,
            Provider<InterceptorRuleManager> ruleManagerProvider, Provider<CallGraphDiscovery> callGraphProvider) {
        return new TransientBTDiscoveryManagerFactory(configChannelProvider, ruleManagerProvider, callGraphProvider);
    }
}
