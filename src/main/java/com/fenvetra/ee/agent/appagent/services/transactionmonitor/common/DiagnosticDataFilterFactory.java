package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link DiagnosticDataFilter}: a new filter over the configuration channel on each get(). */
public final class DiagnosticDataFilterFactory {
    private DiagnosticDataFilterFactory() {
    }

    public static Factory<DiagnosticDataFilter> create(Provider<? extends IConfigurationChannel> configChannel) {
        return () -> new DiagnosticDataFilter(configChannel.get());
    }
}
