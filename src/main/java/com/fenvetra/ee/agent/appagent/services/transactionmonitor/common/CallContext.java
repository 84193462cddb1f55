/*
 * Read-only view of one measured call. It exposes the call's names, category and description, its
 * duration, primary and alternate counts and totals, secondary totals, error metrics, and whether
 * it was sampled or heap-tracked.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;

public interface CallContext {
    int getAltCount();

    long getAltSecondaryTotal();

    long getAltTotal();

    String getCategory();

    String getDescription();

    int getDuration();

    TransactionError getMetrics();

    String getName();

    int getPrimaryCount();

    long getPrimaryTotal();

    String getQualifiedName();

    long getSecondaryTotal();

    boolean hasAnyCount();

    boolean isHeapTracked();

    boolean isSampled();
}
