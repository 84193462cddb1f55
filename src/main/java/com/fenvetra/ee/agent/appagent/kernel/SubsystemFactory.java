/*
 * Builds a Dagger factory; each get on it creates a new reporter from the metrics manager and
 * config source its providers yield at that moment.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link KernelMetricAndEventReporter}. */
final class SubsystemFactory {
    private SubsystemFactory() {
    }

    static Factory<KernelMetricAndEventReporter> create(Provider<MetricsManager> metricsManager, Provider<ConfigSource> coreServices) {
        return () -> new KernelMetricAndEventReporter(metricsManager.get(), coreServices.get());
    }
}
