package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hotspot statistics of one instrumented method: how often it was called, which rule
 * types hit it and which loaded classes were already instrumented for it.
 */
public class RuleStats {
    public final String className;
    public final String methodName;
    private final AtomicInteger count = new AtomicInteger();
    private final Set<Integer> types = new HashSet<Integer>();
    private final Set<String> instrumented = new HashSet<String>();

    public RuleStats(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    public synchronized void recordType(int type) {
        types.add(type);
    }

    public synchronized boolean shouldInstrument(long loaderId, long classId) {
        return instrumented.add(loaderId + ":" + classId);
    }

    public void incrementCount(int delta) {
        count.addAndGet(delta);
    }

    public boolean isOverLimit(int percent) {
        return count.get() * 100L >= (long) SnapshotSettings2.getMaxCallCount() * percent;
    }
}
