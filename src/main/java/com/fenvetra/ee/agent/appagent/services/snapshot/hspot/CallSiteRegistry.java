/*
 * Indexes the RuleStats of each instrumented site twice: by a class-and-method key and by the
 * absolute value of its id. register() creates at most one RuleStats per key, and the first site
 * filed under an id keeps that id. Both maps are concurrent, so lookups take no lock.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The instrumented call sites of the hotspot snapshots, by site id and by class and method. A
 * negative id names the same site as its positive value.
 */
class CallSiteRegistry {
    private final Map<Integer, RuleStats> byId = new ConcurrentHashMap<Integer, RuleStats>();
    private final Map<String, RuleStats> bySite = new ConcurrentHashMap<String, RuleStats>();

    CallSiteRegistry(CallGraphBuilder owner) {
    }

    RuleStats register(int id, String className, String methodName) {
        // For example, register(-7, "A", "run") followed by register(7, "A", "run") returns the
        // same RuleStats, which is filed under 7. A later register(7, "B", "x") adds the B#x site,
        // but id 7 still points to A#run.
        RuleStats site = bySite.computeIfAbsent(keyOf(className, methodName), k -> new RuleStats(className, methodName));
        byId.putIfAbsent(Math.abs(id), site);
        return site;
    }

    RuleStats findSite(String className, String methodName) {
        return bySite.get(keyOf(className, methodName));
    }

    RuleStats findSiteById(int id) {
        return byId.get(Math.abs(id));
    }

    RuleStats lookupById(int id) {
        return findSiteById(id);
    }

    /**
     * Returns false for an unknown id; a known id passes only on an exact match of both names.
     */
    boolean matchesSite(int id, String className, String methodName) {
        RuleStats site = findSiteById(id);
        return site != null && site.className.equals(className) && site.methodName.equals(methodName);
    }

    /** Each site once. */
    Iterator<RuleStats> iterator() {
        return bySite.values().iterator();
    }

    int size() {
        return bySite.size();
    }

    @Override
    public String toString() {
        return bySite.size() + " call sites";
    }

    /**
     * Class "A" with method "run" gives the key "A#run".
     */
    private static String keyOf(String className, String methodName) {
        return className + '#' + methodName;
    }
}
