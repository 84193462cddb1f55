package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.util.spi.Lock2;

import java.util.concurrent.TimeUnit;

public class LockWithDiagnostics extends Lock2 {

    public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
        return lock.tryLock(time, unit);
    }

    public boolean isHeldByCurrentThread() {
        return lock.isHeldByCurrentThread();
    }

    /** Names the thread that holds the lock, or null when no other thread holds it. */
    public String describeOwner() {
        return lock.isLocked() && !lock.isHeldByCurrentThread() ? lock.toString() : null;
    }
}
