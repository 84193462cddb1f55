package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import java.lang.ref.WeakReference;

/**
 * A collection reference that outlived its first flush, with the time it was first seen.
 */
public class TrackedReference {
    private final long creationTime;
    private final WeakReference reference;

    public TrackedReference(long creationTime, WeakReference reference) {
        this.creationTime = creationTime;
        this.reference = reference;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public WeakReference getReference() {
        return reference;
    }
}
