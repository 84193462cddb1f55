/*
 * Describes one service found at run time as a single object that is both its service information
 * and its configuration; getConfigData returns the object itself. The constructor keeps the
 * starting class, the properties, the configuration change and the jar path, and none of them can
 * change afterwards.
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfig;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfigDataTypes;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceInfo;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A service found in a directory while the agent runs: the class that starts it, its properties,
 * and its jar. Such a service is enabled; its name and class filters are not kept.
 */
public class ServiceInfoImpl implements ServiceInfo, ServiceConfig {
    private final String className;
    private final Map<String, String> properties;
    private final ConfigChangeEvent data;
    private final String jarPath;

    public ServiceInfoImpl(String name, String className, Set<String> excludes, Set<String> includes,
                           Map<String, String> properties, ConfigChangeEvent data, String jarPath) {
        this.className = className;
        // A missing map becomes an empty one, so getProperties never returns null.
        this.properties = properties == null ? Collections.<String, String>emptyMap() : properties;
        this.data = data;
        this.jarPath = jarPath;
    }

    @Override
    public ServiceConfig getConfigData() {
        return this;
    }

    @Override
    public String getJarPath() {
        return jarPath;
    }

    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public boolean isEnabled() {
        // Always true, since no constructor argument sets the flag.
        return true;
    }

    @Override
    public Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public ConfigChangeEvent getConfigChange() {
        return data;
    }

    @Override
    public ServiceConfigDataTypes getType() {
        // Null when no configuration change was given, as is getData below.
        return data == null ? null : data.getType();
    }

    @Override
    public Object getData() {
        return data == null ? null : data.getData();
    }
}
