package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

/** A monitor's entry-point configuration: an XML element to parse, or (no type) a parsed configuration handed in directly. */
public class EntryPointConfiguration {
    private final EntryPointConfigurationType type;

    public EntryPointConfiguration() {
        this(null);
    }

    protected EntryPointConfiguration(EntryPointConfigurationType type) {
        this.type = type;
    }

    public EntryPointConfigurationType getType() {
        return this.type;
    }
}
