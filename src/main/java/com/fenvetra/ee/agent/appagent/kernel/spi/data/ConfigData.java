package com.fenvetra.ee.agent.appagent.kernel.spi.data;

import java.util.Map;

/**
 * The configuration a component is given: its properties, and the configuration data of the
 * component (as the type of the data and the data itself, an XML element for
 * {@link ServiceConfigDataTypes#XML}).
 */
public interface ConfigData {
    Map<String, String> getProperties();

    /** The configuration data of the component; null when it has none. */
    ConfigChangeEvent getConfigChange();

    ServiceConfigDataTypes getType();

    Object getData();
}
