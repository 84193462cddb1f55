/*
 * Tests throwables against one ignore rule. A missing message match accepts any message, and the
 * cause class is compared by exact name along the cause chain.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * One ignore rule: an optional message match and an optional cause class.
 */
class ExceptionRule {

    final boolean requiresMatch;
    final boolean hasCauseRules;
    private final StringMatch messageMatch;
    private final String causeClassName;

    ExceptionRule(StringMatch messageMatch, String causeClassName) {
        this.messageMatch = messageMatch;
        this.causeClassName = causeClassName;
        this.requiresMatch = messageMatch != null;
        // An empty cause name counts as no cause rule, the same as null.
        this.hasCauseRules = causeClassName != null && causeClassName.length() > 0;
    }

    boolean matchesThrowable(Throwable thrown) {
        return messageMatch == null || messageMatch.matchString(thrown.getMessage());
    }

    boolean matchesCauseChain(Throwable thrown) {
        // Starts at the first cause, never the throwable itself: for A caused by B caused by C
        // with cause name C, B fails the name test and C matches if its message also passes.
        for (Throwable t = thrown.getCause(); t != null && t != thrown; t = t.getCause()) {
            if (t.getClass().getName().equals(causeClassName) && matchesThrowable(t)) {
                return true;
            }
            // Stops on a throwable that reports itself as its own cause, which would otherwise
            // loop forever.
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
