/*
 * Holds a growing set of Long ids behind a read-write lock, so lookups can run in parallel while
 * additions are exclusive. CallGraphBuilder uses it as its exclusion list: addIds adds ids,
 * containsId checks them, and snapshotIds returns a copy. No method removes an id.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Thread-safe wrapper around a Set of Long values using read-write locks.
 */
class LockedLongSet {

    private final Set<Long> ids;
    private final ReadWriteLock lock;
    private final Lock readLock;
    private final Lock writeLock;
    /**
     * Log prefix built once with the same five-key XOR scheme used in CallGraphBuilder.
     */
    private static final String logPrefix;

    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            char key;
            switch (index % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 74;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        logPrefix = (new String(chars)).intern();
    }

    LockedLongSet() {
        this.ids = new HashSet<>();
        this.lock = new ReentrantReadWriteLock();
        this.readLock = this.lock.readLock();
        this.writeLock = this.lock.writeLock();
    }

    public void addId(Long id) {
        this.writeLock.lock();
        try {
            // containsId takes the read lock while this thread already holds the write lock, which
            // ReentrantReadWriteLock permits, so the call cannot deadlock.
            if (!this.containsId(id)) {
                this.ids.add(id);
                // Only ids that were not already present are logged.
                CallGraphBuilder.getLogger().info(logPrefix + id + "");
            }
        } finally {
            this.writeLock.unlock();
        }
    }

    /**
     * Locks once per id, so other threads may see only part of a batch while it is being added.
     */
    public void addIds(Set<Long> ids) {
        for (Long id : ids) {
            this.addId(id);
        }
    }

    public boolean containsId(Long id) {
        this.readLock.lock();

        boolean contained;
        try {
            contained = this.ids.contains(id);
        } finally {
            this.readLock.unlock();
        }

        return contained;
    }

    /**
     * Returns a copy, so callers can iterate or change it without holding the lock.
     */
    public Set<Long> snapshotIds() {
        this.readLock.lock();

        HashSet<Long> copy;
        try {
            copy = new HashSet<>(this.ids);
        } finally {
            this.readLock.unlock();
        }

        return copy;
    }
}
