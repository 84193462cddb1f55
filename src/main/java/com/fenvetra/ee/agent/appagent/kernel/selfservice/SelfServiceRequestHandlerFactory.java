/*
 * Builds SelfServiceRequestHandler instances from a configuration manager provider and then fills
 * their injected members.
 */
package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link SelfServiceRequestHandler}. */
public final class SelfServiceRequestHandlerFactory {
    private SelfServiceRequestHandlerFactory() {
    }

    public static Factory<SelfServiceRequestHandler> create(MembersInjector<SelfServiceRequestHandler> injector,
            Provider<? extends IConfigManager> configManager) {
        return () -> {
            SelfServiceRequestHandler handler = new SelfServiceRequestHandler(configManager.get());
            // Members are injected only after the constructor runs, so the constructor sees just
            // the configuration manager, while injected fields are set before the handler is
            // returned.
            injector.injectMembers(handler);
            return handler;
        };
    }
}
