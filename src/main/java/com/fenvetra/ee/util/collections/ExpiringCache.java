package com.fenvetra.ee.util.collections;

import java.util.concurrent.ConcurrentHashMap;

/** Entries that a {@link CacheCleaner} evicts once they are older than the timeout. */
class ExpiringCache {

    final ConcurrentHashMap<TimedKey, Object> entries = new ConcurrentHashMap<TimedKey, Object>();
    final long timeoutMillis;

    ExpiringCache(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    void evict(Object key) {
        entries.remove(new TimedKey(key, 0L));
    }
}
