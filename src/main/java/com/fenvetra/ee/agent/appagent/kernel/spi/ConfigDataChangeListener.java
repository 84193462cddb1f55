package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * Is told of the configuration data the controller sends, as registered with
 * {@link IConfigManager#registerConfigDataChangeListener}.
 */
public interface ConfigDataChangeListener extends ConfigChangeListener {
}
