package com.fenvetra.ee.agent.appagent.kernel.spi.data;

/** Configuration data of a component, as it is handed to the component when it changes. */
public interface ConfigChangeEvent extends ConfigData {
    ConfigData getConfigData();
}
