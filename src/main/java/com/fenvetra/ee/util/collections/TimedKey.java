package com.fenvetra.ee.util.collections;

/** A cache key with the time it was put; equal to another when the keys are equal. */
class TimedKey {

    final Object key;
    final long timestamp;

    TimedKey(Object key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimedKey && key.equals(((TimedKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
