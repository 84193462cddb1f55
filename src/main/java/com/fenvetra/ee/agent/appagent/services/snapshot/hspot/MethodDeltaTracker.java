package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The hotspot methods as of the last commit: the methods by class and the ids of the methods the
 * configuration named. Each commit prepares a new one; none is made while hotspots are off.
 */
class MethodDeltaTracker {
    private final CallGraphBuilder store;
    private final Map<String, Set<String>> methodsByClass = new HashMap<String, Set<String>>();
    private final Set<Long> methodIds = new HashSet<Long>();

    MethodDeltaTracker(CallGraphBuilder store) {
        this.store = store;
    }

    /** Clears the previous commit; false while the hotspot store is off. */
    synchronized boolean prepare() {
        if (!store.isHotspotEnabled()) {
            return false;
        }
        methodsByClass.clear();
        methodIds.clear();
        return true;
    }

    synchronized void addMethods(String className, String[] methods) {
        Set<String> known = methodsByClass.get(className);
        if (known == null) {
            known = new LinkedHashSet<String>();
            methodsByClass.put(className, known);
        }
        for (String method : methods) {
            known.add(method);
        }
    }

    synchronized void addMethodIds(Collection<Long> ids) {
        methodIds.addAll(ids);
    }

    synchronized boolean contains(String className, String methodName) {
        Set<String> known = methodsByClass.get(className);
        return known != null && known.contains(methodName);
    }

    synchronized boolean containsId(long id) {
        return methodIds.contains(id);
    }
}
