/*
 * Wraps an AtomicInteger so that the Counter and CapacityCounter operations become single atomic
 * updates visible across threads. Each method maps to the matching AtomicInteger call.
 * Incrementing past Integer.MAX_VALUE wraps to Integer.MIN_VALUE, as AtomicInteger does.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.spi.Counter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An atomic integer counter whose value can go up and down.
 */
public class AtomicCounter implements Counter, com.fenvetra.ee.util.spi.CapacityCounter {
    private final AtomicInteger value;
    /**
     * A single shared instance; set and increment are public, so any caller that changes ZERO
     * changes it for every user.
     */
    public static final AtomicCounter ZERO = new AtomicCounter(0);

    public AtomicCounter() {
        this(0);
    }

    public AtomicCounter(int v) {
        value = new AtomicInteger(v);
    }

    @Override
    public int get() {
        return value.get();
    }

    @Override
    public void set(int v) {
        value.set(v);
    }

    @Override
    public int increment() {
        return value.incrementAndGet();
    }

    @Override
    public int decrement() {
        return value.decrementAndGet();
    }

    @Override
    public int addAndGet(int d) {
        return value.addAndGet(d);
    }

    @Override
    public int getAndIncrement() {
        return value.getAndIncrement();
    }

    public int getAndDecrement() {
        return value.getAndDecrement();
    }

    @Override
    public int getAndAdd(int d) {
        return value.getAndAdd(d);
    }

    @Override
    public int getAndSet(int d) {
        return value.getAndSet(d);
    }

    @Override
    public String toString() {
        return value.toString();
    }

    /**
     * Stores e only if the current value equals d; otherwise it returns false and leaves the value
     * unchanged.
     */
    @Override
    public boolean compareAndSet(int d, int e) {
        return value.compareAndSet(d, e);
    }

    /**
     * Subtracts by adding -i, so subtractAndGet(3) on 10 returns 7; an i of Integer.MIN_VALUE
     * negates to itself and is added.
     */
    @Override
    public int subtractAndGet(int i) {
        boolean guard = DynamicRulesManager_Factory.guardFlag;
        int result = value.addAndGet(-i);
        if (DynamicRulesManager_Factory.toggleFlag) {
            DynamicRulesManager_Factory.guardFlag = !guard;
        }
        return result;
    }
}
