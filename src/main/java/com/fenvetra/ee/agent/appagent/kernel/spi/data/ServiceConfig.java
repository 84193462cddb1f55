package com.fenvetra.ee.agent.appagent.kernel.spi.data;

/**
 * How a kernel service is configured: its class, whether it is enabled, its properties and the
 * configuration data its configuration file gives it.
 */
public interface ServiceConfig extends ConfigData {
    String getClassName();

    boolean isEnabled();

    /** The configuration data of the service: the service's configuration is that data. */
    default ConfigData getConfigData() {
        return this;
    }
}
