/*
 * Passes every constructor's arguments to MethodMatcher, except the one that takes a
 * MethodNameSpec, which builds the matchers itself.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

/**
 * Methods of one class named exactly.
 */
public class ExactClassMatcher extends MethodMatcher {
    public ExactClassMatcher(String className, MethodNameSpec methodName) {
        // exact builds an EQUALS match, so the class name must equal className in full; the method
        // match comes from the spec, and no arguments matcher is passed.
        super(exact(className), methodName.getMatcher(), (ArgumentsMatcher) null);
    }

    public ExactClassMatcher(String className, StringMatcher methodMatcher) {
        super(className, methodMatcher);
    }

    public ExactClassMatcher(StringMatcher classMatcher) {
        super(classMatcher);
    }

    public ExactClassMatcher(StringMatcher classMatcher, ArgumentsMatcher argumentsMatcher) {
        super(classMatcher, argumentsMatcher);
    }

    public ExactClassMatcher(StringMatcher classMatcher, StringMatcher methodMatcher) {
        super(classMatcher, methodMatcher);
    }
}
