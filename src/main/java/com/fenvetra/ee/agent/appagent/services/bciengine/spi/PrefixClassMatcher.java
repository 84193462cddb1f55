/*
 * Builds MethodMatcher instances whose class matcher is a STARTSWITH StringMatcher over a prefix,
 * or takes a ready class matcher as given. Methods are chosen by a method matcher, by a list of
 * names passed to inList, or by an argument matcher with every name allowed.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import java.util.List;

/**
 * Methods of every class whose name starts with a prefix.
 */
public class PrefixClassMatcher extends MethodMatcher {
    public PrefixClassMatcher(String classPrefix, ArgumentsMatcher argumentsMatcher) {
        super(prefix(classPrefix), StringMatcher.ALWAYS_MATCH, argumentsMatcher);
    }

    public PrefixClassMatcher(String classPrefix, StringMatcher methodMatcher) {
        super(prefix(classPrefix), methodMatcher, (ArgumentsMatcher) null);
    }

    /**
     * The list is copied to an array for inList; a null list throws NullPointerException here.
     */
    public PrefixClassMatcher(String classPrefix, List<String> methodNames) {
        super(prefix(classPrefix), inList(methodNames.toArray(new String[0])), (ArgumentsMatcher) null);
    }

    /**
     * These three pass the class matcher through unchanged, so it need not test a prefix at all.
     */
    public PrefixClassMatcher(StringMatcher classMatcher) {
        super(classMatcher);
    }

    public PrefixClassMatcher(StringMatcher classMatcher, ArgumentsMatcher argumentsMatcher) {
        super(classMatcher, argumentsMatcher);
    }

    public PrefixClassMatcher(StringMatcher classMatcher, StringMatcher methodMatcher) {
        super(classMatcher, methodMatcher);
    }

    private static StringMatcher prefix(String classPrefix) {
        return new StringMatcher(StringMatchBootType.STARTSWITH, classPrefix);
    }
}
