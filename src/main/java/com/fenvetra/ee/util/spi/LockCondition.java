/*
 * await must be called while holding the Lock2 that made this condition; it releases that lock
 * while waiting and takes it back before returning.
 */
package com.fenvetra.ee.util.spi;

import java.util.concurrent.locks.Condition;

/** A condition of a {@link Lock2}. */
public class LockCondition {

    private final Condition condition;

    public LockCondition(Condition condition) {
        this.condition = condition;
    }

    public void await() throws InterruptedException {
        condition.await();
    }

    public void signalAll() {
        condition.signalAll();
    }
}
