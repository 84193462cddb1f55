package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The exit call filter under the names the exit call sources use; each question is the one the exit
 * interceptors ask of {@link ExitPointFilter} at the same place. Without a filter nothing is skipped.
 */
public class RuntimeCallFilter {
    private final ExitPointFilter filter;

    public RuntimeCallFilter(ExitPointFilter filter) {
        this.filter = filter;
    }

    /** Exit call analysis is switched off: every exit call is skipped. */
    public boolean isSuppressed(TransactionExitPointType type) {
        return filter != null && filter.isShortCircuited(type);
    }

    /** Calls of the type count only where snapshots are collected. */
    public boolean isDisabledType(TransactionExitPointType type) {
        return filter != null && filter.isSuppressed(type);
    }

    /** Calls of the type are skipped even where snapshots are collected. */
    public boolean isForcedType(TransactionExitPointType type) {
        return filter != null && filter.isSuppressedWhenTraced(type);
    }

    /**
     * True when calls of the type are kept out (the callers skip the snapshot work when it holds), as
     * {@link ExitPointFilter#isExcluded} answers for the parent exit call.
     */
    public boolean isAllowed(TransactionExitPointType type, CallNode parent) {
        return filter != null && filter.isExcluded(type, parent);
    }
}
