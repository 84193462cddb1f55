package com.fenvetra.ee.agent.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the arrays of hotspot data that instrumented code writes into, so that the agent can read them
 * while they are registered.
 */
public class NativeHotspotRegistry {

    private static final NativeHotspotRegistry INSTANCE = new NativeHotspotRegistry();

    private final List<Object[]> arrays = new ArrayList<Object[]>();

    public static NativeHotspotRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the array (once; null is ignored). */
    public synchronized void register(Object[] hotspots) {
        if (hotspots == null) {
            return;
        }
        for (Object[] a : arrays) {
            if (a == hotspots) {
                return;
            }
        }
        arrays.add(hotspots);
    }

    /** Removes the array; true if it was registered. */
    public synchronized boolean unregister(Object[] hotspots) {
        for (int i = 0; i < arrays.size(); i++) {
            if (arrays.get(i) == hotspots) {
                arrays.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isRegistered(Object[] hotspots) {
        for (Object[] a : arrays) {
            if (a == hotspots) {
                return true;
            }
        }
        return false;
    }

    /** The registered arrays. */
    public synchronized List<Object[]> getRegistered() {
        return new ArrayList<Object[]>(arrays);
    }
}
