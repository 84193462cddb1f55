/*
 * A named count and size that cannot change after construction. The key and the class name both
 * return the name, and primaryData and secondaryData repeat count and size. Only objectId changes
 * later, through its setter.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import java.util.Map;

/**
 * A named tracked object (e.g. a class whose instances are counted) with its last count and size.
 */
public class MemoryRecord {
    public final String name;
    public final String key;
    public final Map<String, String> descriptor;
    public final long count;
    public final long size;
    public final long primaryData;
    public final long secondaryData;
    /**
     * Volatile so that an id set on one thread is seen by readers on another; it reads 0 until
     * setObjectId is called.
     */
    private volatile long objectId;

    public MemoryRecord(String name, Map<String, String> descriptor, long count, long size) {
        this.name = name;
        this.key = name;
        this.descriptor = descriptor;
        this.count = count;
        this.size = size;
        this.primaryData = count;
        this.secondaryData = size;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return name;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
