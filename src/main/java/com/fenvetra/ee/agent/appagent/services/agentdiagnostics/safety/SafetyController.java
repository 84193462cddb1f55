package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.util.javaspecific.LimitedStringSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the safety guards of the agent and the state they share: the error flag, resets,
 * flushes, limit changes and the counters dropped with unloaded classes.
 */
public final class SafetyController {
    private static final SafetyController INSTANCE = new SafetyController();
    private static final List<SafetyGuard> guards = new CopyOnWriteArrayList<SafetyGuard>();
    private static final AtomicInteger resets = new AtomicInteger();
    private static final AtomicInteger unloadedCounters = new AtomicInteger();
    private static volatile boolean errorFlag;
    private static volatile long lastFlushTime;
    private final AtomicInteger limitChanges = new AtomicInteger();

    private SafetyController() {
    }

    public static SafetyController getInstance() {
        return INSTANCE;
    }

    public static void register(SafetyGuard guard) {
        guards.add(guard);
    }

    public static void onReset() {
        resets.incrementAndGet();
    }

    public static void resetAll() {
        errorFlag = false;
        resets.incrementAndGet();
    }

    public static void flushAll() {
        lastFlushTime = System.currentTimeMillis();
    }

    public static void clearErrorFlag() {
        errorFlag = false;
    }

    public static void raiseErrorFlag() {
        errorFlag = true;
    }

    public static boolean isErrorFlagRaised() {
        return errorFlag;
    }

    public static void onClassUnloaded(int size, LimitedStringSet<Integer> counters) {
        unloadedCounters.addAndGet(size);
    }

    public void onLimitChanged() {
        limitChanges.incrementAndGet();
    }
}
