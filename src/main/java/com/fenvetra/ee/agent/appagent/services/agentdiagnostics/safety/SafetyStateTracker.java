package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.Counter;

/**
 * Keeps track of retransformation attempts and whether the safety limits had been reached
 */
public class SafetyStateTracker {


    private Counter firstCache;
    private Counter secondCache;
    private JavaSpecificMap<MutableInt, CallCounter> statesByKey;
    private volatile boolean disabled = false;
    private volatile boolean limitExceeded;

    /**
     * Creates a new state tracker with counters starting at zero and default values
     * disabled = false
     * limitExceeded = false
     */
    public SafetyStateTracker() {
        firstCache = new AtomicCounter(0);
        secondCache = new AtomicCounter(0);
        statesByKey = new JavaSpecificMap<MutableInt, CallCounter>();
    }

    /**
     * @return retransformation attempts counter for all probes
     */
    public Counter getFirstCache() {
        return firstCache;
    }

    /**
     * @return retransformation attempts counters per probe
     */
    public Counter getSecondCache() {
        return secondCache;
    }

    /**
     * @return map containing probe secondary counters used for tracking retransformation status between probes
     */
    public JavaSpecificMap<MutableInt, CallCounter> getStatesByKey() {
        return statesByKey;
    }

    /**
     * Check whether the secondary limit has been reached for the probe specified by the mutable method key.
     *
     * @param methodKey Mutable method key
     * @param firstCacheCount Global retransformation attempts
     * @param secondCacheCount Per probe retransformation attempts
     * @param safetyGuard Safety guard currently taking care of the class execution safety
     * @return Probe secondary counter value.
     */
    public int checkLimit(int methodKey, int firstCacheCount, int secondCacheCount, SafetyGuard safetyGuard) {
        // First cache check
        firstCache.incrementAndGet();
        secondCache.incrementAndGet();
        if (SafetyGuard.isLimited(methodKey) &&
            firstCache.get() >= firstCacheCount) {
            limitExceeded = true;
        }
        // Check if the limit has been exceeded for the method key
        MutableInt mutableMethodKey = new MutableInt(methodKey);
        CallCounter state = statesByKey.get(mutableMethodKey);
        if (state == null) {
            state = new CallCounter();
            CallCounter oldState = statesByKey.putIfAbsent(mutableMethodKey, state);
            if (oldState == null) {
                if (safetyGuard != null) {
                    safetyGuard.getCounters().incrementAndGet();
                }
            } else {
                state = oldState; // Favor other thread's state
            }
        }

        int methodCounter = state.getCounter().incrementAndGet();
        if (methodCounter > secondCacheCount) {
            state.setLimitExceeded(true);
        }
        return methodCounter;
    }

    /**
     * @return true if safety limits are not allowing further retransformations
     */
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * @return limit exceeded flag
     */
    public boolean isLimitExceeded() {
        return limitExceeded;
    }

    /**
     * Sets the disabled flag
     *
     * @param disabled indicates whether further instrumentation is disabled
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
