package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.EventPublisher;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackFilter;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.spi.AgentSettings;

import dagger.internal.Factory;

import java.lang.instrument.Instrumentation;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the {@link SnapshotManager}, and with it the kernel's snapshot service. The component
 * hands in the providers it holds; the plain values the manager also takes (its settings, the
 * call stack's name and mode, the diagnostic mode) are read from the agent's settings, and the
 * runtime it asks for the current transaction is the transaction monitor's runtime.
 */
public final class SnapshotManagerFactory
        implements Factory<SnapshotManager>
{
    /** The name the call stack filter is given. */
    static final String CALL_STACK_TYPE = "call-stack-type";
    /** Whether the call stack starts in its light mode. */
    static final String CALL_STACK_LIGHT = "call-stack-light";
    /** Whether snapshots start in diagnostic mode (every call kept, whatever its duration). */
    static final String DIAGNOSTIC_MODE = "snapshot-diagnostic-mode";

    private final Provider<IConfigurationChannel> controllerProvider;
    private final Provider<? extends EventPublisher> eventPublisherProvider;
    private final Provider<CallGraphBuilder> builderProvider;
    private final Provider<Instrumentation> instrumentationProvider;
    private final Provider<MetricsManager> schedulerProvider;
    private final Provider<IConfigManager> configManagerProvider;

    public SnapshotManagerFactory(Provider<IConfigurationChannel> controllerProvider,
                                  Provider<? extends EventPublisher> eventPublisherProvider,
                                  Provider<CallGraphBuilder> builderProvider,
                                  Provider<Instrumentation> instrumentationProvider,
                                  Provider<MetricsManager> schedulerProvider,
                                  Provider<IConfigManager> configManagerProvider)
    {
        assert (controllerProvider != null);
        this.controllerProvider = controllerProvider;
        assert (eventPublisherProvider != null);
        this.eventPublisherProvider = eventPublisherProvider;
        assert (builderProvider != null);
        this.builderProvider = builderProvider;
        assert (instrumentationProvider != null);
        this.instrumentationProvider = instrumentationProvider;
        assert (schedulerProvider != null);
        this.schedulerProvider = schedulerProvider;
        assert (configManagerProvider != null);
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public SnapshotManager get()
    {
        AgentSettings settings = AgentConfiguration.getSettings();
        return new SnapshotManager(controllerProvider.get(), eventPublisherProvider.get(), toMap(settings),
                builderProvider.get(), settings.getProperty(CALL_STACK_TYPE, CallStackFilter.EMPTY),
                instrumentationProvider.get(), schedulerProvider.get().getScheduler(), configManagerProvider.get(),
                AgentContext.getRuntime(), settings.getBoolean(CALL_STACK_LIGHT, false),
                settings.getBoolean(DIAGNOSTIC_MODE, false));
    }

    /** The settings as the name-to-value map the manager reads its own settings from. */
    static Map<String, String> toMap(AgentSettings settings)
    {
        Map<String, String> config = new HashMap<String, String>();
        for (String name : settings.getNames()) {
            config.put(name, settings.getProperty(name));
        }
        return config;
    }

    /**
     *
     * Creates a Factory instance which supplies instances of {@link SnapshotManager}.
     *
     * @param controllerProvider the {@link javax.inject.Provider Provider} of the configuration channel
     *                 the snapshots are sent through.
     * @param eventPublisherProvider the {@link javax.inject.Provider Provider} of the publisher of the
     *                 agent's events.
     * @param schedulerProvider the {@link javax.inject.Provider Provider} of the kernel's metrics manager,
     *                 whose scheduler runs the snapshot tasks.
     * @return a Factory instance that returns new instances of SnapshotManager.
     */
    public static Factory<SnapshotManager> create(
            Provider<IConfigurationChannel> controllerProvider,
            Provider<? extends EventPublisher> eventPublisherProvider,
            Provider<CallGraphBuilder> builderProvider,
            Provider<Instrumentation> instrumentationProvider,
            Provider<MetricsManager> schedulerProvider,
            Provider<IConfigManager> configManagerProvider)
    {

        return new SnapshotManagerFactory(controllerProvider, eventPublisherProvider, builderProvider,
                instrumentationProvider, schedulerProvider, configManagerProvider);
    }
}
