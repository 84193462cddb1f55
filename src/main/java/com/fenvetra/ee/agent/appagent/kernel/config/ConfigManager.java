package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.PropertyRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The agent-wide configuration properties, from the configuration file and the controller. A
 * listener added for a property, and each registered component that listens to properties, is
 * told when the property's value changes; the service named is the one the property is
 * registered for in a {@link PropertyRegistry}.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Map<String, String> properties = new ConcurrentHashMap<String, String>();
    private final Map<String, List<ServicePropertyListener>> listeners = new ConcurrentHashMap<String, List<ServicePropertyListener>>();
    private final Map<String, Object> components = new ConcurrentHashMap<String, Object>();
    private final List<PropertyRegistry> registries = new CopyOnWriteArrayList<PropertyRegistry>();
    private volatile Set<?> scrubRules = Collections.emptySet();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The agent's version, as its jar's manifest gives it. */
    public static String getAgentVersion() {
        String version = ConfigManager.class.getPackage().getImplementationVersion();
        return version != null ? version : "unknown";
    }

    public void register(String name, Object component) {
        components.put(name, component);
    }

    public void registerPropertyRegistry(PropertyRegistry registry) {
        registries.add(registry);
    }

    public void addListener(String property, ServicePropertyListener listener) {
        listeners.computeIfAbsent(property, key -> new CopyOnWriteArrayList<ServicePropertyListener>()).add(listener);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = properties.get(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public int getInt(String name, int defaultValue) {
        String value = properties.get(name);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Takes the given values; the listeners of each value that changed are told. */
    public void updateProperties(Map<String, String> updates) {
        for (Map.Entry<String, String> entry : updates.entrySet()) {
            String property = entry.getKey();
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (value.equals(properties.put(property, value))) {
                continue;
            }
            String service = serviceOf(property);
            for (ServicePropertyListener listener : listeners.getOrDefault(property, Collections.<ServicePropertyListener>emptyList())) {
                listener.servicePropertyChanged(service, property, value);
            }
            for (Object component : components.values()) {
                if (component instanceof ServicePropertyListener) {
                    ((ServicePropertyListener) component).servicePropertyChanged(service, property, value);
                }
            }
        }
    }

    private String serviceOf(String property) {
        for (PropertyRegistry registry : registries) {
            String className = registry.lookupClassName(property);
            if (className != null) {
                return className;
            }
        }
        return null;
    }

    /** The rules by which sensitive data is scrubbed, as the configuration file gives them. */
    public void setScrubRules(Set<?> rules) {
        this.scrubRules = rules;
    }

    public Set<?> getSensitivePatterns() {
        return scrubRules;
    }
}
