/*
 * Builds SelfServiceManager instances on demand: create captures four providers and returns a
 * factory that makes a new manager on each call.
 */
package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link SelfServiceManager}. */
public final class SelfServiceManagerFactory {
    private SelfServiceManagerFactory() {
    }

    public static Factory<SelfServiceManager> create(Provider<SelfServiceRuleProcessor> ruleProcessor,
            Provider<SelfServiceSocketListenerRuleApplier> socketRuleApplier,
            Provider<? extends IConfigurationChannel> configChannel, Provider<? extends IConfigManager> configManager) {
        // Each get asks every provider again, in argument order, and keeps nothing, so each new
        // manager holds whatever the providers return at that moment.
        return () -> new SelfServiceManager(ruleProcessor.get(), socketRuleApplier.get(), configChannel.get(), configManager.get());
    }
}
