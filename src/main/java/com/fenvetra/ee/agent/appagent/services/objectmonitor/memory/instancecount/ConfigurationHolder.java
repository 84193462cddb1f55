package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The names of the classes whose instances are counted.
 */
public class ConfigurationHolder {
    /** Counts no class: the configuration a tracker starts with. */
    public static final ConfigurationHolder DEFAULT_QUEUE_TIMEOUT = new ConfigurationHolder(Collections.<String>emptySet());

    private final Set<String> classNames;

    public ConfigurationHolder(Set<String> classNames) {
        this.classNames = Collections.unmodifiableSet(new HashSet<String>(classNames));
    }

    public Set<String> getClassNames() {
        return classNames;
    }
}
