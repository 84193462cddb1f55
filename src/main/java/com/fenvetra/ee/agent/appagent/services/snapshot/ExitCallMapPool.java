package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.collections.PooledMap;

import java.util.Map;

/**
 * Tells whether an exit call map came from the collection pool (and is still held), so that it is to be
 * released to the pool once its exit calls are flushed.
 */
public final class ExitCallMapPool {

    private ExitCallMapPool() {
    }

    /** Whether the map of exit calls by key is a pooled map in use. */
    public static boolean isPooled(Map<?, ?> map) {
        return map instanceof PooledMap && ((PooledMap) map).isInUse();
    }

    /** Whether the map of exit call maps (by type) is a pooled map in use. */
    public static boolean isPooledNested(Map<?, ?> map) {
        return isPooled(map);
    }
}
