package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the ids of the tracked objects whose instances an operation of the controller is counting,
 * from the start of the operation until it completes.
 */
public class InstanceCounter {
    private final Set<Long> countedIds = ConcurrentHashMap.newKeySet();

    public InstanceCounter(BciEngine engine) {
    }

    public void startCounting(Collection<Long> objectIds) {
        countedIds.addAll(objectIds);
    }

    public void stopCounting(Collection<Long> objectIds) {
        countedIds.removeAll(objectIds);
    }
}
