/*
 * Builds a Dagger factory; each get on it creates a new TransactionService around the
 * configuration channel its provider yields at that call.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the kernel's {@link TransactionService}. */
final class TransactionServiceFactory {
    private TransactionServiceFactory() {
    }

    static Factory<TransactionService> create(Provider<IConfigurationChannel> channel) {
        return () -> new TransactionService(channel.get());
    }
}
