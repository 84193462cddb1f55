/*
 * Builds a new DiagnosticMetricsReporter on each get, pulling the metrics manager and the
 * configuration channel from their providers at that moment and not at construction. The static
 * create is the only way to make the factory, since the constructor is private.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the {@link DiagnosticMetricsReporter}: the kernel's metrics manager and the configuration channel. */
public final class DiagnosticMetricsReporterFactory implements Factory<DiagnosticMetricsReporter> {
    private final Provider<? extends MetricsManager> metricsManagerProvider;
    private final Provider<? extends IConfigurationChannel> configurationChannelProvider;

    private DiagnosticMetricsReporterFactory(Provider<? extends MetricsManager> metricsManagerProvider,
            Provider<? extends IConfigurationChannel> configurationChannelProvider) {
        this.metricsManagerProvider = metricsManagerProvider;
        this.configurationChannelProvider = configurationChannelProvider;
    }

    @Override
    public DiagnosticMetricsReporter get() {
        // Each call yields a fresh reporter; nothing is cached here.
        return new DiagnosticMetricsReporter(metricsManagerProvider.get(), configurationChannelProvider.get());
    }

    /**
     * Raw providers are taken and passed into the typed fields unchecked, so a provider of the
     * wrong type fails with a ClassCastException only when get uses its result.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Factory<DiagnosticMetricsReporter> create(Provider metricsManagerProvider, Provider configurationChannelProvider) {
        return new DiagnosticMetricsReporterFactory(metricsManagerProvider, configurationChannelProvider);
    }
}
