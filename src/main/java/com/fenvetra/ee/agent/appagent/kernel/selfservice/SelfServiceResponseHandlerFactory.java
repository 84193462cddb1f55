/*
 * Builds SelfServiceResponseHandler instances from a configuration manager provider and then fills
 * their injected members.
 */
package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link SelfServiceResponseHandler}. */
public final class SelfServiceResponseHandlerFactory {
    private SelfServiceResponseHandlerFactory() {
    }

    public static Factory<SelfServiceResponseHandler> create(MembersInjector<SelfServiceResponseHandler> injector,
            Provider<? extends IConfigManager> configManager) {
        return () -> {
            SelfServiceResponseHandler handler = new SelfServiceResponseHandler(configManager.get());
            // Members are injected only after the constructor has stored the configuration
            // manager, so any injected field is set before the handler leaves this factory.
            injector.injectMembers(handler);
            return handler;
        };
    }
}
