package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfigDataTypes;

import java.util.Collections;
import java.util.Map;

/**
 * The configuration data of a service as the agent's configuration file gives it: the data
 * element under the service's element, handed to the service as XML.
 */
class XmlServiceData implements ConfigChangeEvent {
    private Element data;

    /** Takes the given element as the service's data. */
    void parse(Element dataRoot) {
        this.data = dataRoot;
    }

    @Override
    public ServiceConfigDataTypes getType() {
        return ServiceConfigDataTypes.XML;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public ConfigChangeEvent getConfigChange() {
        return this;
    }

    @Override
    public ConfigData getConfigData() {
        return this;
    }

    @Override
    public Map<String, String> getProperties() {
        return Collections.emptyMap();
    }
}
