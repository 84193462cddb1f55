package com.fenvetra.ee.util.dtobootimpl;

/** A condition that a string matches the pattern in the given way. */
public class StringMatchCondition extends StringMatcher {

    public StringMatchCondition(StringMatchBootType matchType, String matchPattern) {
        super(matchType, matchPattern);
    }
}
