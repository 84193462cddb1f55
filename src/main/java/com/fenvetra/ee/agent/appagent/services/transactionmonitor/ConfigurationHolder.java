package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.HeapCountSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.IHeapCountingControlAttributes.HeapAllocationState;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.spi.AgentSettings;

/**
 * The transaction monitor's settings read from the agent's settings. The heap counting is set by
 * {@value #HEAP_COUNT_STATE} (the counting state as written in the configuration; counting is off when
 * unset), {@value #HEAP_COUNT_ALLOCATIONS} (whether the interceptors count allocations too) and
 * {@value #HEAP_COUNT_CLASSES} (the names of the classes to count).
 */
public final class ConfigurationHolder {

    static final String HEAP_COUNT_STATE = "heap-count-state";
    static final String HEAP_COUNT_ALLOCATIONS = "heap-count-allocations";
    static final String HEAP_COUNT_CLASSES = "heap-count-classes";

    private ConfigurationHolder() {
    }

    /** The heap count settings as the agent's settings give them now. */
    public static HeapCountSettings getHeapCountSettings() {
        AgentSettings settings = AgentConfiguration.getSettings();
        if (settings == null) {
            return CountingSettings.DEFAULT_SETTINGS;
        }
        return new CountingSettings(
                settings.getProperty(HEAP_COUNT_STATE, HeapAllocationState.NONE.getStringRepresentation()),
                settings.getBoolean(HEAP_COUNT_ALLOCATIONS, false),
                settings.getProperty(HEAP_COUNT_CLASSES));
    }
}
