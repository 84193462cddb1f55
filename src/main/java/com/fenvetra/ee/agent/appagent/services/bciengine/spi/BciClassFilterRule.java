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
}
