/*
 * Keys one counter of a business transaction's exit point by a name joined with '|' from the
 * transaction, the type name and the display name, with an optional suffix after them. Equality
 * adds the exit point type to the inherited check, while the hash is only the inherited one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Describes one counter of an exit point of a business transaction, named by the transaction,
 * the exit point's type name and its display name.
 */
public class ExitPointMetricDefinition extends correlationTracker {
    private final TransactionExitPointType exitPointType;

    public ExitPointMetricDefinition(long timestamp, String transactionName, BTPerformanceCounterType counterType,
                                     TransactionExitPointType exitPointType, String typeName, String displayName, boolean flagged) {
        super(null, transactionName + '|' + typeName + '|' + displayName, counterType);
        this.exitPointType = exitPointType;
    }

    public ExitPointMetricDefinition(long timestamp, String transactionName, BTPerformanceCounterType counterType,
                                     TransactionExitPointType exitPointType, String typeName, String displayName, String suffix, boolean flagged) {
        // With transaction "Checkout", type name "DB", display name "orders" and suffix "read",
        // the name is "Checkout|DB|orders|read"; the other constructor stops at
        // "Checkout|DB|orders".
        super(null, transactionName + '|' + typeName + '|' + displayName + '|' + suffix, counterType);
        this.exitPointType = exitPointType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExitPointMetricDefinition && exitPointType == ((ExitPointMetricDefinition) o).exitPointType && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
