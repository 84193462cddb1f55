package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys in least-recently-used order. While eviction is enabled, the next put drops the
 * eldest key, which {@link #getEvictedKey()} then returns.
 */
public class LruSet<K, V> extends LinkedHashMap<K, V> {
    private boolean evictionEnabled;
    private K evictedKey;

    public LruSet() {
        super(16, 0.75f, true);
    }

    public void setEvictionEnabled(boolean evictionEnabled) {
        this.evictionEnabled = evictionEnabled;
    }

    public K getEvictedKey() {
        return evictedKey;
    }

    public void resetEviction() {
        evictionEnabled = false;
        evictedKey = null;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        if (evictionEnabled && evictedKey == null) {
            evictedKey = eldest.getKey();
            return true;
        }
        return false;
    }
}
