package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Which classes the engine may rewrite: every class but the agent's own, unless an include rule takes it.
 */
public class BciClassFilter {
    private static final String AGENT_PACKAGE = "com.fenvetra.ee.agent.";

    private final CopyOnWriteArraySet<BciClassFilterRule> includeRules = new CopyOnWriteArraySet<BciClassFilterRule>();

    /** @param className the dotted name of the class */
    public boolean isExcluded(String className) {
        if (!className.startsWith(AGENT_PACKAGE)) {
            return false;
        }
        for (BciClassFilterRule rule : includeRules) {
            if (rule.matches(className)) {
                return false;
            }
        }
        return true;
    }

    public void addIncludeRule(BciClassFilterRule rule) {
        includeRules.add(rule);
    }

    public void addIncludeRules(Collection<BciClassFilterRule> rules) {
        includeRules.addAll(rules);
    }

    public void removeIncludeRules(Collection<BciClassFilterRule> rules) {
        includeRules.removeAll(rules);
    }

    /** Lets the engine take the classes the filter selects, e.g. those a memory-tracking rule instruments. */
    public void addFilter(BciClassFilterRule filter) {
        includeRules.add(filter);
    }

    /** Takes back a filter added before (or one equal to it). */
    public void removeFilter(BciClassFilterRule filter) {
        includeRules.remove(filter);
    }

    /** Lets the engine take the classes the rule selects. */
    public void add(BciClassFilterRule rule) {
        addFilter(rule);
    }

    /** Takes back a rule added before (or one equal to it). */
    public void remove(BciClassFilterRule rule) {
        removeFilter(rule);
    }
}
