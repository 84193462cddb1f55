/*
 * Creates CallGraphDiscovery objects for Dagger. Each get() builds one from a configuration
 * channel, then runs the members injector over it. The private constructor leaves create() as the
 * only way in.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/** Dagger factory of the {@link CallGraphDiscovery}, built on the configuration channel. */
public final class CallGraphDiscoveryFactory implements Factory<CallGraphDiscovery> {
    private final MembersInjector<CallGraphDiscovery> membersInjector;
    private final Provider<? extends IConfigurationChannel> configChannelProvider;

    private CallGraphDiscoveryFactory(MembersInjector<CallGraphDiscovery> membersInjector,
            Provider<? extends IConfigurationChannel> configChannelProvider) {
        this.membersInjector = membersInjector;
        this.configChannelProvider = configChannelProvider;
    }

    @Override
    public CallGraphDiscovery get() {
        // Construction comes first, so members the injector sets are still unset while the
        // CallGraphDiscovery constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new CallGraphDiscovery(configChannelProvider.get()));
    }

    /**
     * Stores the raw Provider as a channel provider without a type check.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Factory<CallGraphDiscovery> create(MembersInjector<CallGraphDiscovery> membersInjector,
            Provider configChannelProvider) {
        return new CallGraphDiscoveryFactory(membersInjector, configChannelProvider);
    }
}
