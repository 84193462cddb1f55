/*
 * Holds one double in an AtomicReference, so a read sees the latest value set from any thread;
 * there is no compare-and-set or add, so a read followed by a set is not atomic.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Mutable container for a double value.
 */
public class MutableDouble {
    private AtomicReference<Double> value;

    public MutableDouble(double v) {
        boolean guard = DynamicRulesManager_Factory.guardFlag;
        value = new AtomicReference<Double>(v);
        if (guard) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
    }

    public double getValue() {
        return value.get();
    }

    public void setValue(double v) {
        value.set(v);
    }
}
