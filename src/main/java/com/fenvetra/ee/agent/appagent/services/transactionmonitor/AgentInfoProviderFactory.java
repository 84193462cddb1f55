/*
 * Builds AgentInfoProvider objects for Dagger from the configuration channel, then applies member
 * injection. The constructor is private, so create() is the only way to get a factory.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/** Dagger factory of the {@link AgentInfoProvider}, built on the configuration channel. */
public final class AgentInfoProviderFactory implements Factory<AgentInfoProvider> {
    private final MembersInjector<AgentInfoProvider> membersInjector;
    private final Provider<? extends IConfigurationChannel> configChannelProvider;

    private AgentInfoProviderFactory(MembersInjector<AgentInfoProvider> membersInjector,
            Provider<? extends IConfigurationChannel> configChannelProvider) {
        this.membersInjector = membersInjector;
        this.configChannelProvider = configChannelProvider;
    }

    @Override
    public AgentInfoProvider get() {
        // Each call fetches a fresh channel and constructs the object before injecting members.
        // Injected fields are therefore still unset while the AgentInfoProvider constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new AgentInfoProvider(configChannelProvider.get()));
    }

    /**
     * Takes a raw Provider unchecked and stores it as the channel provider.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Factory<AgentInfoProvider> create(MembersInjector<AgentInfoProvider> membersInjector,
            Provider configChannelProvider) {
        return new AgentInfoProviderFactory(membersInjector, configChannelProvider);
    }
}
