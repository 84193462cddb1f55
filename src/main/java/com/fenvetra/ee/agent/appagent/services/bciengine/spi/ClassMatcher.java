/*
 * Decides whether a method is instrumented in two steps. matchesClass first tries the class
 * StringMatcher and then asks every added ClassMatchFilter, any one of which can still drop the
 * class. matchesMethod tries the method StringMatcher and then, if argument matchers were given,
 * needs one of them to accept the name and descriptor. The static matches evaluates a boot
 * StringMatcher by its type and then flips the result when the matcher is inverse. A rule object
 * can be attached with setRule or addMatcher and read back with getRule.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Selects the methods a rule instruments: a match on the class name and one on the method name,
 * optionally narrowed by the argument types.
 */
public class ClassMatcher implements RuleMatcher, Cloneable {
    private final StringMatcher classMatcher;
    private final StringMatcher methodMatcher;
    /**
     * Null means argument types are never checked; otherwise a method needs only one matcher in
     * the list to accept it.
     */
    private final List<ArgumentsMatcher> argumentsMatchers;

    public ClassMatcher() {
        // With both name matchers set to ALWAYS_MATCH and no argument matchers, every class and
        // every method matches.
        this(StringMatcher.ALWAYS_MATCH, StringMatcher.ALWAYS_MATCH, (List<ArgumentsMatcher>) null);
    }

    public ClassMatcher(BaseRule arg0, MethodNameRule arg1, MethodTypeRule arg2, BciCallbackClassFilterRule arg3) {
        this();
    }

    public ClassMatcher(StringMatcher classMatcher) {
        this(classMatcher, StringMatcher.ALWAYS_MATCH, (List<ArgumentsMatcher>) null);
    }

    protected ClassMatcher(StringMatcher classMatcher, StringMatcher methodMatcher, ArgumentsMatcher argumentsMatcher) {
        // A single arguments matcher becomes a one-element list, and a null one stays null, which
        // turns the argument check off.
        this(classMatcher, methodMatcher, argumentsMatcher == null ? null : java.util.Collections.singletonList(argumentsMatcher));
    }

    protected ClassMatcher(StringMatcher classMatcher, StringMatcher methodMatcher, List<ArgumentsMatcher> argumentsMatchers) {
        this.classMatcher = classMatcher;
        this.methodMatcher = methodMatcher;
        this.argumentsMatchers = argumentsMatchers;
    }

    /** @param className the dotted name of the class */
    @Override
    public boolean matchesClass(String className) {
        if (!matches(classMatcher, className)) {
            return false;
        }
        // Filters can only remove a class the class matcher already took; with no filters added,
        // the class is kept.
        for (ClassMatchFilter filter : filters) {
            if (filter.excludes(className)) {
                return false;
            }
        }
        return true;
    }

    /** @param descriptor the JVM descriptor of the method */
    @Override
    public boolean matchesMethod(String methodName, String descriptor) {
        if (!matches(methodMatcher, methodName)) {
            return false;
        }
        if (argumentsMatchers == null) {
            return true;
        }
        for (ArgumentsMatcher arguments : argumentsMatchers) {
            // Each arguments matcher sees the method name as well as its descriptor, and the first
            // one that accepts ends the loop with a match.
            if (arguments.matches(methodName, descriptor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the matchers, the argument list, the
     * rule and the filter list with the original; addFilter on either one changes both.
     */
    @Override
    public ClassMatcher clone() {
        try {
            return (ClassMatcher) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public StringMatcher getClassMatcher() {
        return classMatcher;
    }

    public StringMatcher getMethodMatcher() {
        return methodMatcher;
    }

    protected static StringMatcher exact(String name) {
        return new StringMatcher(StringMatchBootType.EQUALS, name);
    }

    protected static StringMatcher inList(String[] names) {
        // The pattern stays null; an INLIST match looks only at the list that setInList gives it.
        StringMatcher matcher = new StringMatcher(StringMatchBootType.INLIST, null);
        matcher.setInList(names);
        return matcher;
    }

    /** Evaluates a boot string matcher against a value; a null matcher matches everything. */
    public static boolean matches(StringMatcher matcher, String value) {
        // Both of these return true before the inverse flag is read, so they match every value,
        // null included.
        if (matcher == null || matcher == StringMatcher.ALWAYS_MATCH) {
            return true;
        }
        // Every other matcher rejects a null value, whether or not it is inverse.
        if (value == null) {
            return false;
        }
        String pattern = matcher.getMatchPattern();
        boolean result;
        // A matcher without a type is compared as EQUALS.
        StringMatchBootType type = matcher.getType() == null ? StringMatchBootType.EQUALS : matcher.getType();
        switch (type) {
            case STARTSWITH:
                result = pattern != null && value.startsWith(pattern);
                break;
            case ENDSWITH:
                result = pattern != null && value.endsWith(pattern);
                break;
            case CONTAINS:
                result = pattern != null && value.contains(pattern);
                break;
            case REGEX:
                // The pattern is compiled again on every call and has to match the whole value:
                // pattern "Foo" fails on "com.Foo" here, although ENDSWITH "Foo" would accept it.
                result = pattern != null && Pattern.compile(pattern).matcher(value).matches();
                break;
            case INLIST:
                // Only an exact equality with one of the entries matches; a null list matches
                // nothing.
                result = false;
                String[] list = matcher.getInList();
                if (list != null) {
                    for (String entry : list) {
                        if (value.equals(entry)) {
                            result = true;
                            break;
                        }
                    }
                }
                break;
            case NOT_EMPTY:
                // NOT_EMPTY ignores the pattern and accepts any value that has at least one
                // character.
                result = !value.isEmpty();
                break;
            default:
                // EQUALS and any other type compare the whole value; a null pattern equals
                // nothing.
                result = value.equals(pattern);
        }
        // The inverse flag flips the result: STARTSWITH "com.a" made inverse gives false for
        // "com.a.B" (true != true) and true for "org.B" (false != true).
        return result != matcher.isInverse();
    }
    /** The match criteria the matcher was made for, which the rule sets compare to tell their own copies. */
    public Object getRule() {
        // Null until setRule or addMatcher has been called.
        return rule;
    }

    /** Leaves out the classes the filter excludes. */
    public void addFilter(ClassMatchFilter filter) {
        filters.add(filter);
    }

    /**
     * A CopyOnWriteArrayList lets filters be added while matchesClass is iterating over them on
     * another thread.
     */
    private final List<ClassMatchFilter> filters = new java.util.concurrent.CopyOnWriteArrayList<ClassMatchFilter>();

    public Object setExitMatch(Object arg0) {
        return null;
    }

    public void setMatchCriteria(BaseRule arg0) {
    }

    public void setMatchRules(Object arg0) {
    }

    public void setMethodMatcher(Object arg0) {
    }

    public void setRule(Object rule) {
        this.rule = rule;
    }

    private Object rule;
    public void addClassMatchListener(Object arg0) {
    }

    /** Attaches the match criteria (of the methods) that the matcher is made for: kept as its rule. */
    public void addMatcher(MatchCriteria2 criteria) {
        // Replaces any rule set before, so only the last criteria attached are kept.
        setRule(criteria);
    }
}
