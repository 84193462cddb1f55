package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRules;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Decides from the exit call rules which exit calls the exit interceptors skip. Without rules (before the
 * configuration arrived) nothing is skipped.
 */
public class ExitPointFilter {
    private final ExitCallRules rules;

    public ExitPointFilter(ExitCallRules rules) {
        this.rules = rules;
    }

    /** Exit call analysis is switched off: every exit call is skipped. */
    public boolean isShortCircuited(TransactionExitPointType type) {
        return rules != null && !rules.isEnabled();
    }

    /** Calls of the type are not captured for their own sake: they count only inside business transactions. */
    public boolean isSuppressed(TransactionExitPointType type) {
        return rules != null && type != null && !rules.isCaptured(type);
    }

    /** Calls of the type are excluded even inside business transactions. */
    public boolean isSuppressedWhenTraced(TransactionExitPointType type) {
        return rules != null && type != null && rules.isExcluded(type);
    }

    /**
     * Calls of the type are excluded, unless they are made under a parent exit call whose detail is kept
     * (the rules then ask for detailed analysis).
     */
    public boolean isExcluded(TransactionExitPointType type, CallNode parent) {
        return isSuppressedWhenTraced(type) && !rules.isDetailed(type, parent);
    }
}
