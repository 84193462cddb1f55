package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

/** A class name match that lets the engine take the classes it selects. */
public class BciClassFilterRule {
    private final StringMatcher matcher;

    public BciClassFilterRule() {
        this(StringMatcher.ALWAYS_MATCH);
    }

    public BciClassFilterRule(StringMatcher matcher) {
        this.matcher = matcher;
    }

    /** @param className the dotted name of the class */
    public boolean matches(String className) {
        return ClassMatcher.matches(matcher, className);
    }

    public StringMatcher getMatcher() {
        return matcher;
    }

    /** Two rules of the same match are equal, so that a rule built again from the same name removes the one added before. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        StringMatcher that = ((BciClassFilterRule) other).matcher;
        if (matcher == null || that == null) {
            return matcher == that;
        }
        return matcher.getType() == that.getType() && matcher.isInverse() == that.isInverse()
                && (matcher.getMatchPattern() == null ? that.getMatchPattern() == null : matcher.getMatchPattern().equals(that.getMatchPattern()))
                && java.util.Arrays.equals(matcher.getInList(), that.getInList());
    }

    @Override
    public int hashCode() {
        if (matcher == null) {
            return 0;
        }
        int hash = matcher.getType() == null ? 0 : matcher.getType().hashCode();
        return 31 * hash + (matcher.getMatchPattern() == null ? 0 : matcher.getMatchPattern().hashCode());
    }
}
