/*
 * Pairs a list of interceptor rules with a MatchCriteria2 of class and method include and exclude
 * patterns, and decides whether a transaction context matches. Every pattern change builds a new
 * MatchCriteria2 through replaceCriteria instead of editing the current one. getRules copies each
 * rule whose class matcher still points at an older criteria and rebinds the copy to the current
 * one, so returned rules always test against the latest patterns. How the lists combine depends on
 * the inclusive flag fixed at construction; equality and hashing follow the criteria alone.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BaseRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TransactionMatchRules
        extends BaseRule {
    static final Logger LOG;
    /**
     * Volatile so a thread reading the field sees the list most recently assigned by getRules or
     * addRule; the list object itself is a plain ArrayList.
     */
    private volatile List<InterceptorRule> rules;
    protected MatchCriteria2 criteria;
    private boolean inclusive = false;
    /**
     * Only stored and returned; matching does not read it.
     */
    private boolean enabled;
    private static final String logFormat;

    static {
        // logFormat is the String.format pattern used when cloning a rule fails.
        logFormat = decode("");
        LOG = Logger.getLogger(decode(""));
    }

    // Reverses the XOR masking applied to the string constants of this class
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public TransactionMatchRules(boolean inclusive, List<StringMatch> classIncludes, List<StringMatch> classExcludes) {
        this.inclusive = inclusive;
        // Class patterns are normalized in place before MatchCriteria2 copies them; method lists
        // are passed as null and become CollectionUtils.emptyList() there.
        this.criteria = new MatchCriteria2(this, normalizeMatches(classIncludes), null, normalizeMatches(classExcludes), null, this);
    }

    public List<InterceptorRule> getRules() {
        // Each call stores the rebuilt list back into the field; a second call with no criteria
        // change finds every matcher already bound and only copies the list.
        this.rules = cloneRules(this.rules);
        return this.rules;
    }

    List<InterceptorRule> getRulesRaw() {
        return this.rules;
    }

    private List<InterceptorRule> cloneRules(List<InterceptorRule> source) {
        int i = DynamicRulesManager_Factory.iterationFlag;
        if (source != null) {
            List<InterceptorRule> cloned = new ArrayList<InterceptorRule>(source.size());
            ListIterator<InterceptorRule> iterator = source.listIterator();
            while (iterator.hasNext()) {
                InterceptorRule original = iterator.next();
                InterceptorRule rule = original;
                ClassMatcher matcher = original.getClassMatcher();
                // Rules with no class matcher, or whose matcher already points at the current
                // criteria, are kept as they are; stale ones are cloned together with their
                // matcher, so the original rule and matcher keep pointing at the old criteria.
                if ((matcher != null) && (matcher.getRule() != this.criteria)) {
                    try {
                        rule = (InterceptorRule) original.clone();
                        ClassMatcher matcherCopy = (ClassMatcher) matcher.clone();
                        matcherCopy.setRule(this.criteria);
                        rule.setClassMatcher(matcherCopy);
                    } catch (CloneNotSupportedException e) {
                        LOG.error(String.format(logFormat, new Object[]{e}), e);
                        // On a clone failure the untouched source list is returned and getRules
                        // stores it again, so no partially rebound list is kept.
                        return source;
                    }
                }
                cloned.add(rule);
                if (i != 0) {
                    break;
                }
            }
            return cloned;
        }
        // A null list stays null; addRule is the only place that creates one.
        return null;
    }

    public boolean addMethodIncludes(List<StringMatch> list) {
        list = normalizeMatches(list);
        // Returns true only when the criteria was replaced; a normalized list equal to the current
        // method includes leaves the criteria unchanged and returns false.
        boolean bool = CollectionUtil2.listsEqual(this.criteria.methodIncludes, list);
        if (!bool) {
            replaceCriteria(null, new ArrayList<StringMatch>(list), null, null);
        }
        return !bool;
    }

    public boolean addMethodExcludes(List<StringMatch> list) {
        list = normalizeMatches(list);
        boolean bool = CollectionUtil2.listsEqual(this.criteria.methodExcludes, list);
        if (!bool) {
            replaceCriteria(null, null, null, new ArrayList<StringMatch>(list));
        }
        return !bool;
    }

    /** Replaces the classes the rules take in, e.g. from the node property that lists them. */
    public void setInclusions(List<StringMatch> list) {
        // The list must not be null, because the ArrayList copy constructor throws
        // NullPointerException on null.
        replaceCriteria(new ArrayList<StringMatch>(normalizeMatches(list)), null, null, null);
    }

    /** Replaces the classes the rules leave out. */
    public void setExclusions(List<StringMatch> list) {
        replaceCriteria(null, null, new ArrayList<StringMatch>(normalizeMatches(list)), null);
    }

    /**
     * Normalizes each element in place and returns the same list object, so the caller's
     * StringMatch objects are changed.
     */
    private static List<StringMatch> normalizeMatches(List<StringMatch> list) {
        int i = DynamicRulesManager_Factory.iterationFlag;
        if (list != null) {
            ListIterator<StringMatch> iterator = list.listIterator();
            while (iterator.hasNext()) {
                normalizeMatch(iterator.next());
                if (i != 0) {
                    break;
                }
            }
        }
        return list;
    }

    private void replaceCriteria(List<StringMatch> classIncludes, List<StringMatch> methodIncludes, List<StringMatch> classExcludes, List<StringMatch> methodExcludes) {
        // A null argument keeps the current list, so a list is cleared by passing an empty list,
        // not null; MatchCriteria2 then copies every list again.
        this.criteria = new MatchCriteria2(this, classIncludes != null ? classIncludes : this.criteria.classIncludes, methodIncludes != null ? methodIncludes : this.criteria.methodIncludes, classExcludes != null ? classExcludes : this.criteria.classExcludes, methodExcludes != null ? methodExcludes : this.criteria.methodExcludes, this);
    }

    public void addRule(InterceptorRule rule) {
        if (null == this.rules) {
            this.rules = new ArrayList<InterceptorRule>(2);
        }
        this.rules.add(rule);
    }

    public BaseRule getCriteria() {
        return this.criteria;
    }

    public boolean matches(TransactionContext context) {
        return matchesCriteria(context, this.criteria);
    }

    public boolean matchesCriteria(TransactionContext context, MatchCriteria2 matchCriteria) {
        // Inclusive mode: a name that hits no exclude pattern is accepted, and a name that hits an
        // exclude is still accepted if it also hits an include.
        if (this.inclusive) {
            if ((null == matchCriteria.classExcludes) && (null == matchCriteria.methodExcludes)) {
                return false;
            }
            if ((!matchesAny(matchCriteria.classExcludes, context)) && (!matchesAny(matchCriteria.methodExcludes, context))) {
                return true;
            }
            return (matchesAny(matchCriteria.classIncludes, context)) || (matchesAny(matchCriteria.methodIncludes, context));
        }
        // Non-inclusive mode: a name must hit some include and no exclude, so a name hitting both
        // is rejected, the reverse of the inclusive tie-break.
        if ((!matchesAny(matchCriteria.classIncludes, context)) && (!matchesAny(matchCriteria.methodIncludes, context))) {
            return false;
        }
        return (!matchesAny(matchCriteria.classExcludes, context)) && (!matchesAny(matchCriteria.methodExcludes, context));
    }

    /**
     * The class name is tested against every list, the method lists included; the first matching
     * pattern ends the search with true.
     */
    protected boolean matchesAny(List<StringMatch> list, TransactionContext context) {
        int i = DynamicRulesManager_Factory.iterationFlag;
        if (null != list) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).matchString(context.getClassName())) {
                    return true;
                }
                if (i != 0) {
                    break;
                }
            }
        }
        return false;
    }

    public boolean hasRules() {
        // The rules-list check is grouped with the method-exclude clause only, so any non-empty
        // class include, method include or class exclude list makes this true even when no rule
        // has been added.
        return ((this.criteria.classIncludes != null) && (this.criteria.classIncludes.size() > 0)) || ((this.criteria.methodIncludes != null) && (this.criteria.methodIncludes.size() > 0)) || ((this.criteria.classExcludes != null) && (this.criteria.classExcludes.size() > 0)) || ((this.criteria.methodExcludes != null) && (this.criteria.methodExcludes.size() > 0) && (this.rules != null) && (this.rules.size() > 0));
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    static StringMatch normalizeMatch(StringMatch match) {
        match.setMatchPattern(match.getMatchPattern().replace("", ""));
        return match;
    }

    public void preloadClasses()
            throws ClassNotFoundException {
        Class.forName(ReflectionUtils.getClassName(TransactionContext.class));
        Class.forName(ReflectionUtils.getClassName(StringMatch.class));
        Class.forName(ReflectionUtils.getClassName(InterceptorRule.class));
        // Loads and initializes, by name, the classes used during matching and cloning.
        Class.forName(ReflectionUtils.getClassName(CollectionUtil2.class));
    }

    @Override
    public int hashCode() {
        // Tied to the criteria so it agrees with equals; the rules list and the inclusive flag
        // play no part.
        return this.criteria.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = this == other;
        if ((!bool) && ((other instanceof TransactionMatchRules))) {
            TransactionMatchRules otherRules = (TransactionMatchRules) other;
            // Two objects with equal patterns but opposite inclusive flags or different rules
            // compare equal.
            if (this.criteria != null) {
                bool = this.criteria.equals(otherRules.criteria);
            }
        }
        return bool;
    }

    @Override
    public String toString() {
        return this.criteria.toString();
    }
}
