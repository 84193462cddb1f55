/*
 * Accumulates include and exclude StringMatch patterns, rewriting each pattern's dots to slashes
 * as it is added, and carries a public list of interceptor rules attached to the filter. matches
 * checks the context's class name against the include patterns and then the exclude patterns. The
 * rules list matters only to hasRules: equality and hashing depend on the two pattern lists alone.
 * Each pattern list stays null until its first add.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BaseRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StringMatchFilter
        extends BaseRule {

    /**
     * A null list means no match was ever added, and equals treats it differently from an empty
     * list, e.g. a filter with null excludes does not equal one whose excludes list is empty.
     */
    private List<StringMatch> includeMatches = null;
    private List<StringMatch> excludeMatches = null;
    /**
     * Filled directly by callers; hasRules needs it non-empty, but matches, equals and hashCode
     * ignore it.
     */
    public List<InterceptorRule> rules = new ArrayList<InterceptorRule>(3);

    public void addIncludeMatch(StringMatch match) {
        if (this.includeMatches == null) {
            this.includeMatches = new ArrayList<StringMatch>(1);
        }
        // Changes the caller's StringMatch in place, so every holder of that object sees the slash
        // form, e.g. "com.example.Foo" becomes "com/example/Foo".
        match.setMatchPattern(match.getMatchPattern().replace(".", "/"));
        this.includeMatches.add(match);
    }

    public void addExcludeMatch(StringMatch match) {
        if (this.excludeMatches == null) {
            this.excludeMatches = new ArrayList<StringMatch>(1);
        }
        match.setMatchPattern(match.getMatchPattern().replace(".", "/"));
        this.excludeMatches.add(match);
    }

    public void clearExcludes() {
        // Resets to null rather than an empty list, so for hasRules, equals and hashCode the
        // filter looks as if no exclude had ever been added.
        this.excludeMatches = null;
    }

    public boolean matches(TransactionContext context) {
        boolean bool = DynamicRulesManager_Factory.matchFlag;
        // With neither list present the answer is false at once; overall the result is true only
        // when some include pattern matches the class name.
        if ((this.includeMatches == null) && (this.excludeMatches == null)) {
            return false;
        }
        Iterator<StringMatch> iterator;
        StringMatch match;
        if (this.includeMatches != null) {
            iterator = this.includeMatches.iterator();
            while (iterator.hasNext()) {
                match = iterator.next();
                // An include hit returns true before any exclude is examined, so exclude patterns
                // cannot override an include match.
                if (match.matchString(context.getClassName())) {
                    return true;
                }
                if (bool) {
                    break;
                }
            }
        }
        if (this.excludeMatches != null) {
            iterator = this.excludeMatches.iterator();
            while (iterator.hasNext()) {
                match = iterator.next();
                if (match.matchString(context.getClassName())) {
                    return false;
                }
                if (bool) {
                    break;
                }
            }
        }
        return false;
    }

    public boolean hasRules() {
        // Requires at least one non-empty pattern list and at least one attached interceptor rule.
        return (((this.includeMatches != null) && (this.includeMatches.size() > 0)) || ((this.excludeMatches != null) && (this.excludeMatches.size() > 0))) && (this.rules.size() > 0);
    }

    public void preloadClasses()
            throws ClassNotFoundException {
        Class.forName(TransactionContext.class.getName());
        // Loads and initializes both classes used during matching by name.
        Class.forName(StringMatch.class.getName());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        StringMatchFilter otherFilter = (StringMatchFilter) other;
        if (this.excludeMatches != null ? !this.excludeMatches.equals(otherFilter.excludeMatches) : otherFilter.excludeMatches != null) {
            return false;
        }
        if (this.includeMatches != null ? !this.includeMatches.equals(otherFilter.includeMatches) : otherFilter.includeMatches != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equals 31 times the include-list hash plus the exclude-list hash, with null counted as
        // 0; e.g. both lists null gives 0, and only an empty exclude ArrayList gives 1.
        return 31 * (this.includeMatches != null ? this.includeMatches.hashCode() : 0) + (this.excludeMatches != null ? this.excludeMatches.hashCode() : 0);
    }
}
