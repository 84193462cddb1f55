package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectFilter;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

/**
 * Keeps which tracked memory objects are growing, so that the start and the end of a growth are
 * each told once.
 */
public class MemoryFilter implements ObjectFilter {
    private final Set<Long> growing = ConcurrentHashMap.newKeySet();

    @Inject
    public MemoryFilter() {
    }

    @Override
    public boolean onGrowthDetected(long id) {
        return growing.add(id);
    }

    @Override
    public boolean onGrowthStopped(long id) {
        return growing.remove(id);
    }
}
