/*
 * Builds a transaction-monitor AgentContext for Dagger from twelve providers, one per constructor
 * argument of AgentContext. The static create method is the only way to get an instance, since the
 * constructor is private. It takes the providers, four of them raw, and stores them in final
 * fields. Each later call to get asks every provider for its current value and passes the results,
 * in a fixed order, to a new AgentContext, so the factory itself keeps no context between calls.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.ConfigSource;
import com.fenvetra.ee.agent.appagent.kernel.ErrorConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.RulesConfigWatcher;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfigLoader;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ConnectionUrlCache;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the transaction monitor's {@link AgentContext}, built from the kernel's services. */
public final class AgentContextFactory implements Factory<AgentContext> {
    /**
     * The four providers typed with "? extends" come in raw from create, so the type of their
     * values is checked only when get passes them on, not when they are stored.
     */
    private final Provider<? extends ErrorConfigHandler> errorConfigProvider;
    private final Provider<BTDataLifecycleManager> lifecycleProvider;
    private final Provider<RulesConfigWatcher> rulesWatcherProvider;
    private final Provider<EumService> eumProvider;
    private final Provider<SnapshotService2> snapshotProvider;
    private final Provider<? extends BciEngineService> bciEngineProvider;
    private final Provider<? extends IConfigManager> configManagerProvider;
    private final Provider<? extends AgentConfiguration2> configurationProvider;
    private final Provider<ConnectionUrlCache> urlCacheProvider;
    private final Provider<? extends ConfigSource> serviceRegistryProvider;
    private final Provider<DiagnosticMetricsReporter> metricsProvider;
    private final Provider<TransactionMonitorConfigLoader> configLoaderProvider;

    /**
     * Arguments are stored as given with no null check, so a null provider fails only at the first
     * get, with a NullPointerException.
     */
    private AgentContextFactory(Provider<? extends ErrorConfigHandler> errorConfigProvider,
            Provider<BTDataLifecycleManager> lifecycleProvider, Provider<RulesConfigWatcher> rulesWatcherProvider,
            Provider<EumService> eumProvider, Provider<SnapshotService2> snapshotProvider,
            Provider<? extends BciEngineService> bciEngineProvider,
            Provider<? extends IConfigManager> configManagerProvider,
            Provider<? extends AgentConfiguration2> configurationProvider,
            Provider<ConnectionUrlCache> urlCacheProvider, Provider<? extends ConfigSource> serviceRegistryProvider,
            Provider<DiagnosticMetricsReporter> metricsProvider,
            Provider<TransactionMonitorConfigLoader> configLoaderProvider) {
        this.errorConfigProvider = errorConfigProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.rulesWatcherProvider = rulesWatcherProvider;
        this.eumProvider = eumProvider;
        this.snapshotProvider = snapshotProvider;
        this.bciEngineProvider = bciEngineProvider;
        this.configManagerProvider = configManagerProvider;
        this.configurationProvider = configurationProvider;
        this.urlCacheProvider = urlCacheProvider;
        this.serviceRegistryProvider = serviceRegistryProvider;
        this.metricsProvider = metricsProvider;
        this.configLoaderProvider = configLoaderProvider;
    }

    /**
     * Returns a fresh AgentContext on every call rather than caching one; whether its parts are
     * shared between calls depends only on what each provider returns.
     */
    @Override
    public AgentContext get() {
        // The arguments are positional, so their order must follow AgentContext's constructor
        // parameters; Java evaluates them left to right, so the providers are asked in that order,
        // once each.
        return new AgentContext(errorConfigProvider.get(), lifecycleProvider.get(), rulesWatcherProvider.get(),
                eumProvider.get(), snapshotProvider.get(), bciEngineProvider.get(), configManagerProvider.get(),
                configurationProvider.get(), urlCacheProvider.get(), serviceRegistryProvider.get(),
                metricsProvider.get(), configLoaderProvider.get());
    }

    /**
     * Unchecked and raw-type warnings are suppressed because four parameters are plain Provider
     * and flow into the constructor's wildcard-typed parameters; a provider yielding the wrong
     * type still compiles and fails with a ClassCastException in get.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Factory<AgentContext> create(Provider errorConfigProvider,
            Provider<BTDataLifecycleManager> lifecycleProvider, Provider<RulesConfigWatcher> rulesWatcherProvider,
            Provider<EumService> eumProvider, Provider<SnapshotService2> snapshotProvider,
            Provider<? extends BciEngineService> bciEngineProvider, Provider configManagerProvider,
            Provider configurationProvider, Provider<ConnectionUrlCache> urlCacheProvider,
            Provider serviceRegistryProvider, Provider<DiagnosticMetricsReporter> metricsProvider,
            Provider<TransactionMonitorConfigLoader> configLoaderProvider) {
        // Builds a new factory on every call; nothing is reused across calls to create.
        return new AgentContextFactory(errorConfigProvider, lifecycleProvider, rulesWatcherProvider, eumProvider,
                snapshotProvider, bciEngineProvider, configManagerProvider, configurationProvider, urlCacheProvider,
                serviceRegistryProvider, metricsProvider, configLoaderProvider);
    }
}
