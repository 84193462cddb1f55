/*
 * Decides whether a string matches a pattern in one of the StringMatchBootType ways, with optional
 * inversion and an always-match shortcut. Callers fill the fields through constructors or setters
 * and then call matches. REGEX compiles its pattern lazily and caches it in a transient field.
 * INLIST takes its entries from the array or, without one, from the comma-separated pattern.
 */
package com.fenvetra.ee.util.dtobootimpl;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/** The boot-class-path form of a string match: how (type), against what (pattern), possibly inverted. */
public class StringMatcher {

    /**
     * Shared instance whose matches returns true for every input, null included.
     */
    public static final StringMatcher ALWAYS_MATCH = new StringMatcher(true);

    private StringMatchBootType matchType;
    private String matchPattern;
    /**
     * Flips the final result, including the false given for a null candidate, a null type or a bad
     * regex.
     */
    private boolean inverse;
    /**
     * For INLIST, this array takes precedence over the comma-separated pattern whenever it is
     * non-null, even if it is empty.
     */
    private String[] inList;
    private String extendedMatchType;
    private String extendedMatchPattern;
    private int[] regexGroups;
    /**
     * When set, matches returns true before any other field is read, so inverse has no effect.
     */
    private boolean alwaysMatch;

    public StringMatcher() {
    }

    /**
     * Only the always-match flag is set; type and pattern stay null, so with false every candidate
     * fails unless inverse is set.
     */
    public StringMatcher(boolean alwaysMatch) {
        this.alwaysMatch = alwaysMatch;
    }

    public StringMatcher(StringMatchBootType matchType, String matchPattern) {
        this.matchType = matchType;
        this.matchPattern = matchPattern;
    }

    public StringMatchBootType getType() {
        return matchType;
    }

    public void setMatchType(StringMatchBootType matchType) {
        this.matchType = matchType;
    }

    /**
     * getPattern and getMatchPattern return the same field.
     */
    public String getPattern() {
        return matchPattern;
    }

    public String getMatchPattern() {
        return matchPattern;
    }

    public void setMatchPattern(String matchPattern) {
        this.matchPattern = matchPattern;
    }

    public boolean isInverse() {
        return inverse;
    }

    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }

    public String[] getInList() {
        return inList;
    }

    public void setInList(String[] inList) {
        this.inList = inList;
    }

    public String getExtendedMatchType() {
        return extendedMatchType;
    }

    public void setExtendedMatchType(String extendedMatchType) {
        this.extendedMatchType = extendedMatchType;
    }

    public String getExtendedMatchPattern() {
        return extendedMatchPattern;
    }

    public void setExtendedMatchPattern(String extendedMatchPattern) {
        this.extendedMatchPattern = extendedMatchPattern;
    }

    public int[] getRegexGroups() {
        return regexGroups;
    }

    public void setRegexGroups(int[] regexGroups) {
        this.regexGroups = regexGroups;
    }

    public boolean isAlwaysMatch() {
        return alwaysMatch;
    }

    /** Whether the candidate matches: always for an always-match; a null candidate never matches (before inversion). */
    public boolean matches(String candidate) {
        if (alwaysMatch) {
            return true;
        }
        boolean match;
        // A null candidate or type yields false here, which inverse then turns to true.
        if (candidate == null || matchType == null) {
            match = false;
        } else {
            switch (matchType) {
                // The four plain comparisons are case-sensitive and need a non-null pattern; an
                // empty pattern matches every candidate for STARTSWITH, ENDSWITH and CONTAINS.
                case EQUALS:
                    match = matchPattern != null && candidate.equals(matchPattern);
                    break;
                case STARTSWITH:
                    match = matchPattern != null && candidate.startsWith(matchPattern);
                    break;
                case ENDSWITH:
                    match = matchPattern != null && candidate.endsWith(matchPattern);
                    break;
                case CONTAINS:
                    match = matchPattern != null && candidate.contains(matchPattern);
                    break;
                case REGEX:
                    match = matchPattern != null && regexMatches(candidate);
                    break;
                case INLIST:
                    // INLIST skips the null-pattern check because it may read the array instead.
                    match = inListMatches(candidate);
                    break;
                case NOT_EMPTY:
                    // Whitespace counts, so " " is not empty.
                    match = candidate.length() != 0;
                    break;
                default:
                    match = false;
            }
        }
        // Exclusive or: with inverse false this returns match, and with inverse true it returns
        // the opposite.
        return inverse != match;
    }

    /**
     * The last compiled regex; transient, so Java serialization leaves it out and it is rebuilt on
     * next use.
     */
    private transient Pattern compiled;

    private boolean regexMatches(String candidate) {
        try {
            // Recompiles only when the pattern text has changed since the last compile, so
            // setMatchPattern needs no cache reset.
            if (compiled == null || !compiled.pattern().equals(matchPattern)) {
                compiled = Pattern.compile(matchPattern);
            }
        } catch (PatternSyntaxException e) {
            // An invalid regex counts as no match instead of throwing.
            return false;
        }
        // The whole candidate must match: pattern "foo" fails on "foobar", while "foo.*" succeeds.
        return compiled.matcher(candidate).matches();
    }

    private boolean inListMatches(String candidate) {
        if (inList != null) {
            for (String s : inList) {
                // Exact, case-sensitive comparison; null entries in the array never match.
                if (candidate.equals(s)) {
                    return true;
                }
            }
            return false;
        }
        if (matchPattern == null) {
            return false;
        }
        // Entries are trimmed but the candidate is not: pattern "a, b" matches "b" but not " b".
        for (String s : matchPattern.split(",")) {
            if (candidate.equals(s.trim())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        if (alwaysMatch) {
            return "StringMatcher{always}";
        }
        // Inverse shows as a NOT prefix, for example StringMatcher{NOT EQUALS 'x'}.
        return "StringMatcher{" + (inverse ? "NOT " : "") + matchType + " '" + matchPattern + "'}";
    }
}
