/*
 * Lets a notification through only when its sequence number is higher than any let through before,
 * so stale or repeated updates are dropped. emit compares and records the sequence under a lock,
 * so the check and the update happen together across threads. reset puts the mark back to -1, so
 * any sequence of 0 or more passes again.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MonotonicGate<T> implements Dispatcher<T> {
    /**
     * Starts at -1, so a first sequence of 0 is accepted.
     */
    private volatile long lastSequence = -1;
    private Lock lock;

    public MonotonicGate() {
        lock = new ReentrantLock();
    }

    public void reset() {
        lastSequence = -1L;
    }

    /**
     * Emits a notification only when the sequence is newer than the last one emitted.
     */
    @Override
    public List<Notification<T>> emit(long sequence, T data) {
        boolean flag = DynamicRulesManager_Factory.dynamicFlagA;
        List<Notification<T>> list = new ArrayList<Notification<T>>(1);
        try {
            lock.lock();
            // Example: after 5 has been emitted, 5 or 3 returns an empty list, while 6 returns one
            // notification and becomes the new mark.
            if (sequence > lastSequence) {
                lastSequence = sequence;
                list.add(new Notification<T>(sequence, data));
            }
        } finally {
            lock.unlock();
        }
        if (DynamicRulesManager_Factory.dynamicToggleEnabled) {
            DynamicRulesManager_Factory.dynamicFlagA = !flag;
        }
        return list;
    }
}
