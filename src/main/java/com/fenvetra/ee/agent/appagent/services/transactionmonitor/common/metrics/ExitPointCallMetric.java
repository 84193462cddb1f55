/*
 * Identifies the counter of one exit point's calls along a caller chain. Its name joins the chain
 * id, type name and signature with '|', and equality adds the component id and the exit point
 * type.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Counter of the calls of one exit point (by signature and type name) along one caller chain.
 */
public class ExitPointCallMetric extends correlationTracker {
    private final long componentId;
    private final TransactionExitPointType exitPointType;

    public ExitPointCallMetric(long componentId, String callerChainId, BTPerformanceCounterType counterType, String signature,
                               TransactionExitPointType exitPointType, String typeName) {
        // For chain "c1", type name "HTTP" and signature "get", the name is "c1|HTTP|get".
        super(null, callerChainId + '|' + typeName + '|' + signature, counterType);
        this.componentId = componentId;
        this.exitPointType = exitPointType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExitPointCallMetric && componentId == ((ExitPointCallMetric) o).componentId
                && exitPointType == ((ExitPointCallMetric) o).exitPointType && super.equals(o);
    }

    @Override
    public int hashCode() {
        // The exit point type is left out of the hash, while equality still checks it; equal
        // objects still get equal hashes.
        return 31 * super.hashCode() + (int) componentId;
    }
}
