/*
 * Offers MethodMatcher's constructors under this name. Each of the seven constructors passes its
 * arguments unchanged to the superclass constructor with the same parameters, so which classes and
 * methods match, and how names, a StringMatcher, a MatchCriteria or an arguments matcher are
 * turned into matchers, is decided there.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

/**
 * Methods of one class, by names, argument types or a method name match.
 */
public class ClassRuleSpec extends MethodMatcher {
    public ClassRuleSpec(String className, String[] methodNames) {
        super(className, methodNames);
    }

    public ClassRuleSpec(String className, ArgumentsMatcher argumentsMatcher) {
        super(className, argumentsMatcher);
    }

    public ClassRuleSpec(String className, MatchCriteria criteria) {
        super(className, criteria);
    }

    public ClassRuleSpec(String className, StringMatcher methodMatcher) {
        super(className, methodMatcher);
    }

    public ClassRuleSpec(StringMatcher classMatcher) {
        super(classMatcher);
    }

    public ClassRuleSpec(StringMatcher classMatcher, ArgumentsMatcher argumentsMatcher) {
        super(classMatcher, argumentsMatcher);
    }

    public ClassRuleSpec(StringMatcher classMatcher, StringMatcher methodMatcher) {
        super(classMatcher, methodMatcher);
    }
}
