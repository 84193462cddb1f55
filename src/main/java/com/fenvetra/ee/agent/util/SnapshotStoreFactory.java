package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.spi.SnapshotStore;

/** Gives the agent's shared snapshot store, or a new one. */
public class SnapshotStoreFactory {

    private static final SnapshotStore SHARED = new SnapshotStore();

    private SnapshotStoreFactory() {
    }

    /** The store that the agent shares. */
    public static SnapshotStore getInstance() {
        return SHARED;
    }

    /** A new store of its own. */
    public static SnapshotStore create() {
        return new SnapshotStore();
    }
}
