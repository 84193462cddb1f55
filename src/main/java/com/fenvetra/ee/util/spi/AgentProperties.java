package com.fenvetra.ee.util.spi;

import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/** Named settings of the agent, as text; thread-safe. */
public class AgentProperties {

    private final Map<String, String> values = new ConcurrentHashMap<String, String>();

    public AgentProperties() {
    }

    public AgentProperties(Map<String, String> initial) {
        if (initial != null) {
            for (Map.Entry<String, String> e : initial.entrySet()) {
                setProperty(e.getKey(), e.getValue());
            }
        }
    }

    /** The value; null if not set. */
    public String getProperty(String name) {
        return name == null ? null : values.get(name);
    }

    /** The value; the default if not set. */
    public String getProperty(String name, String defaultValue) {
        String v = getProperty(name);
        return v == null ? defaultValue : v;
    }

    /** Sets the value; null removes it. Null names are ignored. */
    public void setProperty(String name, String value) {
        if (name == null) {
            return;
        }
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    /** The value as an int; the default if not set or not a number. */
    public int getInt(String name, int defaultValue) {
        String v = getProperty(name);
        if (v == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The value as a long; the default if not set or not a number. */
    public long getLong(String name, long defaultValue) {
        String v = getProperty(name);
        if (v == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The value as a boolean ("true" in any case); the default if not set. */
    public boolean getBoolean(String name, boolean defaultValue) {
        String v = getProperty(name);
        return v == null ? defaultValue : Boolean.parseBoolean(v.trim());
    }

    public boolean contains(String name) {
        return name != null && values.containsKey(name);
    }

    /** The names that are set, sorted. */
    public Set<String> getNames() {
        return Collections.unmodifiableSet(new TreeSet<String>(values.keySet()));
    }

    /** A copy of the settings as Properties. */
    public Properties toProperties() {
        Properties p = new Properties();
        p.putAll(values);
        return p;
    }

    @Override
    public String toString() {
        return new TreeSet<String>(values.keySet()).toString();
    }
}
