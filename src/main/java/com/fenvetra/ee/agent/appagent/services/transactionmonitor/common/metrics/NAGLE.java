/*
 * Keys one counter by a component id plus a name built from a caller chain and a signature, so
 * that equal keys match.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

/**
 * Counter of the calls of one database statement signature along one caller chain.
 */
public class NAGLE extends correlationTracker {
    private final long componentId;

    public NAGLE(long componentId, String callerChainId, BTPerformanceCounterType counterType, String signature) {
        // The base name joins caller chain and signature with '|', so "c1" and "SELECT x" give
        // "c1|SELECT x"; the context passed up is null.
        super(null, callerChainId + '|' + signature, counterType);
        this.componentId = componentId;
    }

    @Override
    public boolean equals(Object o) {
        // Both the component id and the base's counter type and name must match.
        return o instanceof NAGLE && componentId == ((NAGLE) o).componentId && super.equals(o);
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of the id, while equals still compares the full
        // value.
        return 31 * super.hashCode() + (int) componentId;
    }
}
