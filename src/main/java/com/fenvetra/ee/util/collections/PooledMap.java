package com.fenvetra.ee.util.collections;

/** A map that comes from a pool and goes back to it when released. */
public interface PooledMap {

    /** Empties the map. */
    void clear();

    /** Whether the map is in use (taken from its pool and not yet released). */
    boolean isInUse();

    /** Marks the map in use or released. */
    void setInUse(boolean inUse);
}
