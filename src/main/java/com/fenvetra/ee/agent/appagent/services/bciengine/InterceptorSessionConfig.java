/*
 * Pairs an optional name with a set of interceptor rules; the default form gives a null name and
 * an empty set.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** A named group of interceptor rules that are applied and taken back together. */
public class InterceptorSessionConfig {
    private final String name;
    private final Set<InterceptorRule> rules;

    public InterceptorSessionConfig() {
        // The empty set from Collections is immutable, so a caller cannot add rules to a default
        // config through getRules.
        this(null, Collections.<InterceptorRule>emptySet());
    }

    public InterceptorSessionConfig(String name, HashSet rules) {
        // The cast makes this call resolve to the Set constructor; without it, the call would
        // resolve to this constructor itself and would not compile.
        this(name, (Set) rules);
    }

    public InterceptorSessionConfig(String name, Set rules) {
        this.name = name;
        // The set is stored as given, not copied, so later changes the caller makes to it show
        // through getRules.
        this.rules = rules;
    }

    public String getName() {
        return name;
    }

    public Set<InterceptorRule> getRules() {
        return rules;
    }
}
