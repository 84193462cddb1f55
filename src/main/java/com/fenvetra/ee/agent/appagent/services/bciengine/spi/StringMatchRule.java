package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

/** A rule that selects the names its string matcher matches. */
public class StringMatchRule {
    private final StringMatcher matcher;

    public StringMatchRule(StringMatcher matcher) {
        this.matcher = matcher;
    }
}
