/*
 * Holds an unmodified-after-construction set of four pattern lists (class and method includes and
 * excludes) that TransactionMatchRules builds and replaces whole whenever any list changes.
 * Matching is handed back to the owning TransactionMatchRules, whose inclusive flag decides how
 * the lists combine. The hash is fixed at construction from the four lists, and equality checks
 * that cached hash before comparing each list, so criteria built from equal lists act as the same
 * key. toString prints the four lists and the owner's raw rule list between labels from the static
 * table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BaseRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchCriteria2 extends BaseRule {
    final List<StringMatch> classIncludes;
    final List<StringMatch> methodIncludes;
    final List<StringMatch> classExcludes;
    final List<StringMatch> methodExcludes;
    private int hash;
    /**
     * TransactionMatchRules passes itself for both outer and owner; only owner is read here, for
     * matching and toString.
     */
    final TransactionMatchRules outer;
    final TransactionMatchRules owner;
    private static final String[] labels = {decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    // Reverses the XOR masking applied to the string constants of this class
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Each non-null list is copied into a new ArrayList, so later changes to the caller's list
     * cannot alter this object or its cached hash; a null argument is replaced by
     * CollectionUtils.emptyList().
     */
    MatchCriteria2(TransactionMatchRules outer, List classIncludes, List methodIncludes, List classExcludes, List methodExcludes, TransactionMatchRules owner) {
        int i = DynamicRulesManager_Factory.iterationFlag;
        this.outer = outer;
        this.classIncludes = (classIncludes != null ? new ArrayList(classIncludes) : CollectionUtils.emptyList());
        this.methodIncludes = (methodIncludes != null ? new ArrayList(methodIncludes) : CollectionUtils.emptyList());
        this.classExcludes = (classExcludes != null ? new ArrayList(classExcludes) : CollectionUtils.emptyList());
        this.methodExcludes = (methodExcludes != null ? new ArrayList(methodExcludes) : CollectionUtils.emptyList());
        this.owner = owner;
        // Same 31-multiplier scheme as List.hashCode, applied to the four list hashes in field
        // order and wrapping on int overflow: with hashes a, b, c, d the result is 29791a + 961b +
        // 31c + d, e.g. four empty ArrayLists (hash 1 each) give 29791 + 961 + 31 + 1 = 30784.
        this.hash = 0;
        this.hash = (31 * this.hash + this.classIncludes.hashCode());
        this.hash = (31 * this.hash + this.methodIncludes.hashCode());
        this.hash = (31 * this.hash + this.classExcludes.hashCode());
        this.hash = (31 * this.hash + this.methodExcludes.hashCode());
        if (i != 0) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
    }

    public boolean matches(TransactionContext context) {
        // Passing this instead of letting the owner use its current criteria means an older
        // criteria still evaluates with its own lists, under the owner's present inclusive flag.
        return this.owner.matchesCriteria(context, this);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof MatchCriteria2)) {
            MatchCriteria2 otherCriteria = (MatchCriteria2) other;
            // The cached hashes are compared first so most unequal criteria are rejected before
            // the four list comparisons.
            return (this.hash == otherCriteria.hash) && (CollectionUtil2.listsEqual(this.classIncludes, otherCriteria.classIncludes)) && (CollectionUtil2.listsEqual(this.methodIncludes, otherCriteria.methodIncludes)) && (CollectionUtil2.listsEqual(this.classExcludes, otherCriteria.classExcludes)) && (CollectionUtil2.listsEqual(this.methodExcludes, otherCriteria.methodExcludes));
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Uses getRulesRaw rather than getRules, so printing never clones rules or rebinds their
        // matchers.
        builder.append(labels[4]).append(this.classIncludes).append(labels[1]).append(this.methodIncludes).append(labels[3]).append(this.classExcludes).append(labels[5]).append(this.methodExcludes).append(labels[2]).append(this.owner.getRulesRaw()).append(labels[0]);
        return builder.toString();
    }
}
