package com.fenvetra.ee.util.dtobootimpl;

/** A string match handed to boot-class-path code (for instance to match class names). */
public class BootStringMatch extends StringMatcher {

    public BootStringMatch() {
    }

    public BootStringMatch(boolean alwaysMatch) {
        super(alwaysMatch);
    }

    public BootStringMatch(StringMatchBootType matchType, String matchPattern) {
        super(matchType, matchPattern);
    }
}
