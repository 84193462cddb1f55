/*
 * Wraps a ReentrantLock: the holding thread may lock again, each lock needs its own unlock, and
 * conditions share this lock.
 */
package com.fenvetra.ee.util.spi;

import java.util.concurrent.locks.ReentrantLock;

public class Lock2 {

    protected final ReentrantLock lock = new ReentrantLock();

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public LockCondition newCondition() {
        return new LockCondition(lock.newCondition());
    }
}
