package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

import java.util.List;
import java.util.Set;

/**
 * The match point collection of MatchPointResolver, under the name some callers use; EMPTY is the same
 * "nothing matched" result.
 */
public final class MatchPointCollector {
    public static final MatchResult EMPTY = MatchPointResolver.EMPTY;

    private MatchPointCollector() {
    }

    public static MatchResult collectMatchPoints(List<CustomMatchPointDefinition> definitions, Switchable switchable,
            MatchPointMatcher matcher, Set<CustomMatchPointDefinition> matched, Set<String> matchedNames,
            CustomMatchPointDefinition definition) {
        return MatchPointResolver.collectMatchPoints(definitions, switchable, matcher, matched, matchedNames, definition);
    }
}
