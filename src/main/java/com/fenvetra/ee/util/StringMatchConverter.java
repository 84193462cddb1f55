/*
 * Converts string-match rules between the API StringMatch and the boot StringMatcher and
 * BootStringMatch forms. Each conversion copies the pattern, inversion, list, extended type and
 * pattern, and regex groups. The ALWAYS_MATCH sentinel maps to a sentinel or preset value instead
 * of a field copy. toBootType pairs the two match-type enums by constant name, and the
 * one-argument overloads use it to keep a match's own type. fromBootStringMatch also reads and
 * writes the shared static flags of DynamicRulesManager_Factory.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.dtobootimpl.BootStringMatch;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class StringMatchConverter extends BaseConverter {
    /**
     * A single shared instance is returned for every ALWAYS_MATCH, so any change a caller makes to
     * it is seen by all later results.
     */
    private static final StringMatcher alwaysMatch = new StringMatcher(true);

    public static StringMatcher toBootStringMatch(StringMatch stringMatch, StringMatchBootType type) {
        if (stringMatch == StringMatch.ALWAYS_MATCH) {
            return alwaysMatch;
        }
        new StringMatcher();
        StringMatcher bootStringMatch = new StringMatcher();
        // The type argument, not the match's own type, is set on the result.
        bootStringMatch.setMatchType(type);
        bootStringMatch.setMatchPattern(stringMatch.getMatchPattern());
        bootStringMatch.setInverse(stringMatch.isInverse());
        bootStringMatch.setInList(stringMatch.getInList());
        bootStringMatch.setExtendedMatchType(stringMatch.getExtendedMatchType());
        bootStringMatch.setExtendedMatchPattern(stringMatch.getExtendedMatchPattern());
        bootStringMatch.setRegexGroups(stringMatch.getRegexGroups());
        return bootStringMatch;
    }

    public static StringMatch fromBootStringMatch(StringMatcher stringMatcher, StringMatchType matchType) {
        boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
        StringMatch stringMatch;
        build: {
            // The sentinel short-circuits only when flowFlag was 0 at entry; otherwise a fresh
            // StringMatch is built from the matcher's fields.
            if (stringMatcher == StringMatcher.ALWAYS_MATCH) {
                stringMatch = StringMatch.ALWAYS_MATCH;
                if (!flowFlag) {
                    break build;
                }
            }
            stringMatch = new StringMatch();
            stringMatch.setMatchType(matchType);
            stringMatch.setMatchPattern(stringMatcher.getMatchPattern());
            stringMatch.setInverse(stringMatcher.isInverse());
            stringMatch.setInList(stringMatcher.getInList());
            stringMatch.setExtendedMatchType(stringMatcher.getExtendedMatchType());
            stringMatch.setExtendedMatchPattern(stringMatcher.getExtendedMatchPattern());
            stringMatch.setRegexGroups(stringMatcher.getRegexGroups());
        }
        // When toggleFlag is set, flowFlag is flipped relative to its entry value: an entry value
        // of 3 makes it 0, and an entry value of 0 makes it 1.
        if (DynamicRulesManager_Factory.toggleFlag) {
            DynamicRulesManager_Factory.flowFlag = flowFlag ? 0 : 1;
        }
        return stringMatch;
    }

    /** The boot type of the same name as the match's type (null for none). */
    public static StringMatchBootType toBootType(StringMatchType type) {
        if (type == null) {
            return null;
        }
        // Linear search by constant name; a type with no boot constant of the same name gives
        // null.
        for (StringMatchBootType t : StringMatchBootType.values()) {
            if (t.name().equals(type.name())) {
                return t;
            }
        }
        return null;
    }

    /** The boot form of the match, keeping its own type. */
    public static StringMatcher toBootStringMatch(StringMatch stringMatch) {
        if (stringMatch == null) {
            return null;
        }
        // The boot type passed here may be null when no boot constant shares the name.
        return toBootStringMatch(stringMatch, toBootType(stringMatch.getMatchType()));
    }

    /** The match as a {@link BootStringMatch}, keeping its type, pattern, inversion and list; null for null. */
    public static BootStringMatch toBootMatch(StringMatch stringMatch) {
        if (stringMatch == null) {
            return null;
        }
        if (stringMatch == StringMatch.ALWAYS_MATCH) {
            // Creates a new instance on each call, unlike the shared alwaysMatch returned by
            // toBootStringMatch.
            return new BootStringMatch(true);
        }
        BootStringMatch boot = new BootStringMatch();
        boot.setMatchType(toBootType(stringMatch.getMatchType()));
        boot.setMatchPattern(stringMatch.getMatchPattern());
        boot.setInverse(stringMatch.isInverse());
        boot.setInList(stringMatch.getInList());
        boot.setExtendedMatchType(stringMatch.getExtendedMatchType());
        boot.setExtendedMatchPattern(stringMatch.getExtendedMatchPattern());
        boot.setRegexGroups(stringMatch.getRegexGroups());
        return boot;
    }
}
