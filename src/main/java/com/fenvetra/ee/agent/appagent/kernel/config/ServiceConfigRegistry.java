/*
 * Holds the services of the configuration file in a name-keyed map that keeps the order of first
 * registration. Each service is one Entry that serves as both its configuration and its
 * descriptor. The register methods add or replace an entry, and the lookups and name lists read
 * the same map; every public method runs under the registry's lock. Example: registering a as
 * enabled, b as disabled, then a again as disabled gives the names [a, b] and the disabled names
 * [a, b].
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceBootstrapInfo;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfig;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfigDataTypes;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceDescriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The services the agent's configuration file defines, enabled or not, in the order the file
 * gives them. A service is started by the class its configuration names.
 */
public class ServiceConfigRegistry implements ServiceBootstrapInfo {
    /**
     * Keyed by service name. A second registration under the same name replaces the entry but
     * keeps its place in the order.
     */
    private final Map<String, Entry> services = new LinkedHashMap<String, Entry>();

    public synchronized void registerEnabledService(String name, String className, Set<String> excludes, Set<String> includes,
                                                    Map<String, String> properties, ConfigChangeEvent serviceData) {
        services.put(name, new Entry(className, true, properties, serviceData));
    }

    public synchronized void registerDisabledService(String name, String className, Set<String> excludes, Set<String> includes,
                                                     Map<String, String> properties, ConfigChangeEvent serviceData) {
        // An enabled and a disabled entry differ only in this flag, which getDisabledServiceNames
        // reads.
        services.put(name, new Entry(className, false, properties, serviceData));
    }

    public synchronized ServiceConfig getServiceConfig(String name) {
        // Null for a name that was never registered. The same Entry object also answers
        // getServiceDefinition.
        return services.get(name);
    }

    @Override
    public synchronized Collection<String> getServiceNames() {
        // Returns a copy, so the caller may iterate it while other threads register services.
        return new LinkedHashSet<String>(services.keySet());
    }

    @Override
    public synchronized Collection<String> getDisabledServiceNames() {
        Set<String> disabled = new LinkedHashSet<String>();
        // Walks the entries in registration order, so the disabled names come out in that order
        // too.
        for (Map.Entry<String, Entry> service : services.entrySet()) {
            if (!service.getValue().enabled) {
                disabled.add(service.getKey());
            }
        }
        return disabled;
    }

    @Override
    public synchronized ServiceDescriptor getServiceDefinition(String name) {
        return services.get(name);
    }

    private static final class Entry implements ServiceConfig, ServiceDescriptor {
        private final String className;
        private final boolean enabled;
        private final Map<String, String> properties;
        private final ConfigChangeEvent data;

        Entry(String className, boolean enabled, Map<String, String> properties, ConfigChangeEvent data) {
            this.className = className;
            this.enabled = enabled;
            // A missing map becomes an empty one, so getProperties never returns null.
            this.properties = properties == null ? Collections.<String, String>emptyMap() : properties;
            this.data = data;
        }

        @Override
        public String getClassName() {
            return className;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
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
            // The type and data are null when the service came with no configuration change.
            return data == null ? null : data.getType();
        }

        @Override
        public Object getData() {
            return data == null ? null : data.getData();
        }

        @Override
        public ServiceConfig getConfig() {
            // The entry itself carries the configuration, so the descriptor and the configuration
            // are one object.
            return this;
        }

        @Override
        public Set<String> getRequiredDependencies() {
            // Always empty: an entry declares no dependencies, required or optional.
            return Collections.emptySet();
        }

        @Override
        public Set<String> getOptionalDependencies() {
            return Collections.emptySet();
        }
    }
}
