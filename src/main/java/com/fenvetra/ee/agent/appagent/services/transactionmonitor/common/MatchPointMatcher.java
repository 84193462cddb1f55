package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

/**
 * Tells whether a call matches the rule of a match point. Implementations give the test under one of
 * its two names; each name answers through the other.
 */
public interface MatchPointMatcher {
    default boolean matches(Switchable context, IMatchPointRule rule, String name, boolean flag) {
        return matchesTransaction(context, rule, name, flag);
    }

    default boolean matchesTransaction(Switchable context, IMatchPointRule rule, String name, boolean flag) {
        return matches(context, rule, name, flag);
    }
}
