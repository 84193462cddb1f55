/*
 * Holds a matcher and an ordered list of interceptor classes, seeded with one class by the
 * constructor, plus untyped configuration objects set through setters. Class matching passes only
 * after activate or initialize has set the active flag. Method matching goes straight to the
 * matcher whatever that flag is, so a method can match on a rule whose class test would fail. The
 * rule's name, its description and the first part of toString all come from the one description
 * field.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.ArrayList;
import java.util.List;

/**
 * One instrumentation rule: the methods it selects and the interceptor classes that run at their entry
 * and exit, with the configuration (activity, exit point, probe) the interceptors read back.
 */
public class InterceptorRule implements Cloneable {
    /**
     * Any matcher; getClassMatcher gives null unless it is a ClassMatcher, and setClassMatcher
     * replaces it.
     */
    private RuleMatcher matcher;
    /**
     * Keeps insertion order; addInterceptorClass skips classes already present, but the
     * constructor adds its class without a check.
     */
    private List<Class> interceptorClasses = new ArrayList<Class>();
    private String description;
    private Object activityConfig;
    private Object exitPointRule;
    private InterceptorDataProvider dataProvider;
    private BciProbe probe;
    /**
     * Read by getRuleConfig and swapped by setHandler.
     */
    private Object handler;
    private boolean internal;
    /**
     * False until activate or initialize sets it; nothing in this class clears it.
     */
    private boolean active;

    public InterceptorRule(RuleMatcher matcher, Class interceptorClass) {
        this.matcher = matcher;
        this.interceptorClasses.add(interceptorClass);
    }

    public RuleMatcher getMatcher() {
        return matcher;
    }

    public ClassMatcher getClassMatcher() {
        return matcher instanceof ClassMatcher ? (ClassMatcher) matcher : null;
    }

    public void setClassMatcher(ClassMatcher matcher) {
        this.matcher = matcher;
    }

    /** The first interceptor class of the rule. */
    public Class getInterceptorClass() {
        // Index 0 is the constructor's class; if the list were emptied through
        // getInterceptorClasses, this would throw IndexOutOfBoundsException.
        return interceptorClasses.get(0);
    }

    public List<Class> getInterceptorClasses() {
        // The live list, so changes made through it alter this rule directly.
        return interceptorClasses;
    }

    public void addInterceptorClass(Class interceptorClass) {
        if (!interceptorClasses.contains(interceptorClass)) {
            interceptorClasses.add(interceptorClass);
        }
    }

    public boolean matchesClass(String className) {
        // Example: an inactive rule returns false for every name without consulting the matcher.
        return active && matcher.matchesClass(className);
    }

    public boolean matchesMethod(String methodName, String descriptor) {
        // Not gated by the active flag, unlike matchesClass.
        return matcher.matchesMethod(methodName, descriptor);
    }

    public void activate() {
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    public void initialize() {
        active = true;
    }

    public void markInternal() {
        internal = true;
    }

    public boolean isInternal() {
        return internal;
    }

    public BciProbe getProbe() {
        return probe;
    }

    public void setProbe(BciProbe probe) {
        this.probe = probe;
    }

    public Object getRuleConfig() {
        return handler;
    }

    /** Replaces the configuration the interceptors read; returns the former one. */
    public Object setHandler(Object handler) {
        Object former = this.handler;
        this.handler = handler;
        return former;
    }

    public String getRuleName() {
        return description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getActivityConfig() {
        return activityConfig;
    }

    public void setActivityConfig(Object activityConfig) {
        this.activityConfig = activityConfig;
    }

    public Object getExitPointRule() {
        return exitPointRule;
    }

    public void setExitPointRule(Object exitPointRule) {
        this.exitPointRule = exitPointRule;
    }

    public InterceptorDataProvider getDataProvider() {
        return dataProvider;
    }

    public void setDataProvider(InterceptorDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /** A copy with its own list of interceptor classes. */
    @Override
    public InterceptorRule clone() throws CloneNotSupportedException {
        try {
            InterceptorRule copy = (InterceptorRule) super.clone();
            // super.clone shares the list, so a fresh copy keeps addInterceptorClass on the clone
            // from changing the original; the matcher, probe and configuration objects stay
            // shared.
            copy.interceptorClasses = new ArrayList<Class>(interceptorClasses);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable; wrapped so callers get an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // Example: description "db" with one class a.Foo gives "db[class a.Foo]"; a null
        // description gives just the list.
        return (description == null ? "" : description) + interceptorClasses;
    }

    /** The rule's name: its description. */
    public String getName() {
        return getRuleName();
    }
}
