package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.util.spi.Lock2;

import java.util.concurrent.TimeUnit;

public class LockWithDiagnostics extends Lock2 {

    public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
        return lock.tryLock(time, unit);
    }
}
