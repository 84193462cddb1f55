/*
 * Keeps local framework definitions in a name-keyed map that preserves insertion order: load
 * empties it, getAll snapshots its values and find looks one up by name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local frameworks known to the agent, by name.
 */
public class LocalFrameworkRegistry {

    private final Map<String, LocalFrameworkDefinition> frameworks = new LinkedHashMap<String, LocalFrameworkDefinition>();

    /**
     * Only clears the map, so after it getAll is empty and find returns null for every name.
     */
    public void load() {
        frameworks.clear();
    }

    public Collection<LocalFrameworkDefinition> getAll() {
        return new ArrayList<LocalFrameworkDefinition>(frameworks.values());
    }

    public LocalFrameworkDefinition find(String name) {
        return frameworks.get(name);
    }
}
