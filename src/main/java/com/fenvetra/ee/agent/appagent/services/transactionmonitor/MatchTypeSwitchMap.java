package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * Case numbers that the switches over a POJO match type use, by the type's ordinal: the match types are
 * numbered 1 to 4 in their declaration order (MATCHES_CLASS, INHERITS_FROM_CLASS, IMPLEMENTS_INTERFACE,
 * HAS_CLASS_ANNOTATION).
 */
final class MatchTypeSwitchMap {
    /** The case number of each match type, by ordinal. */
    static final int[] cases = new int[POJOMatchType.values().length];

    /** The same numbering, under the name the rule configuration loader reads it by. */
    static final int[] ordinalCases = cases;

    static {
        cases[POJOMatchType.MATCHES_CLASS.ordinal()] = 1;
        cases[POJOMatchType.INHERITS_FROM_CLASS.ordinal()] = 2;
        cases[POJOMatchType.IMPLEMENTS_INTERFACE.ordinal()] = 3;
        cases[POJOMatchType.HAS_CLASS_ANNOTATION.ordinal()] = 4;
    }

    private MatchTypeSwitchMap() {
    }
}
