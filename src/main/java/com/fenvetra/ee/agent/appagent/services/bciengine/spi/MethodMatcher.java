/*
 * Builds ClassMatcher instances from either a class name passed through exact or a ready
 * StringMatcher, paired with a method name matcher and optional argument matchers. Constructors
 * that take no method matcher pass StringMatcher.ALWAYS_MATCH, so only the argument matchers or
 * the criteria narrow the methods. matchesMethod adds one filter of its own, the MatchCriteria, on
 * top of the superclass test.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import java.util.List;

/**
 * Methods of one class named exactly, or of the classes a class name match selects.
 */
public class MethodMatcher extends ClassMatcher {
    public MethodMatcher() {
        super();
    }

    public MethodMatcher(String className, String[] methodNames) {
        super(exact(className), inList(methodNames), (ArgumentsMatcher) null);
    }

    public MethodMatcher(String className, ArgumentsCondition condition) {
        super(exact(className), StringMatcher.ALWAYS_MATCH, (ArgumentsMatcher) null);
    }

    public MethodMatcher(String className, ArgumentsMatcher argumentsMatcher) {
        super(exact(className), StringMatcher.ALWAYS_MATCH, argumentsMatcher);
    }

    public MethodMatcher(String className, MatchCriteria criteria) {
        super(exact(className), StringMatcher.ALWAYS_MATCH, (ArgumentsMatcher) null);
        this.criteria = criteria;
    }

    public MethodMatcher(String className, StringMatcher methodMatcher) {
        super(exact(className), methodMatcher, (ArgumentsMatcher) null);
    }

    /** @param argumentsMatchers the methods by name and argument types; any of them matches */
    public MethodMatcher(String className, List<ArgumentsMatcher> argumentsMatchers) {
        super(exact(className), StringMatcher.ALWAYS_MATCH, argumentsMatchers);
    }

    public MethodMatcher(StringMatcher classMatcher) {
        super(classMatcher);
    }

    public MethodMatcher(StringMatcher classMatcher, ArgumentsMatcher argumentsMatcher) {
        super(classMatcher, StringMatcher.ALWAYS_MATCH, argumentsMatcher);
    }

    public MethodMatcher(StringMatcher classMatcher, StringMatcher methodMatcher) {
        super(classMatcher, methodMatcher, (ArgumentsMatcher) null);
    }

    /**
     * Protected so subclasses such as PrefixClassMatcher can pass all three matchers at once.
     */
    protected MethodMatcher(StringMatcher classMatcher, StringMatcher methodMatcher, ArgumentsMatcher argumentsMatcher) {
        super(classMatcher, methodMatcher, argumentsMatcher);
    }

    /**
     * Null unless the MatchCriteria constructor set it; having no initializer, the field is not
     * reset after the constructors run.
     */
    private MatchCriteria criteria;

    /** The criteria, if the matcher was made with one, narrow the methods by kind. */
    @Override
    public boolean matchesMethod(String methodName, String descriptor) {
        // Example: with MatchCriteria2(false, true), a method named <init> that the superclass
        // accepts is still rejected, while an ordinary method passes.
        return super.matchesMethod(methodName, descriptor) && (criteria == null || criteria.matchesMethod(methodName));
    }
}
