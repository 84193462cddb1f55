package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

/** Builds the boot-class-path matchers that the instrumentation rules use from the controller's string matches. */
public class MatchFilterFactory {

    private MatchFilterFactory() {
    }

    /** The match as a boot matcher (an always-match stays one); null for null. */
    public static StringMatcher toBootMatcher(StringMatch match) {
        return StringMatchConverter.toBootStringMatch(match);
    }

    /** The match as a filter for class or method names; same as {@link #toBootMatcher}. */
    public static StringMatcher toMatchFilter(StringMatch match) {
        return StringMatchConverter.toBootStringMatch(match);
    }

    /** The match as a string matcher; same as {@link #toBootMatcher}. */
    public static StringMatcher toStringMatcher(StringMatch match) {
        return StringMatchConverter.toBootStringMatch(match);
    }
}
