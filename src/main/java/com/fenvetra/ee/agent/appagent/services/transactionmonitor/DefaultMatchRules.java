/*
 * Builds, once per instance, a read-only set of class filter rules that each match by substring.
 * Two rules always come from classNamePatterns, and when the constructor flag is true one rule per
 * containsPatterns entry is added as well. The set is built entirely in the constructor and
 * afterwards only handed out, so callers always see a fixed result.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciClassFilterRule;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DefaultMatchRules {
  private final Set<BciClassFilterRule> rules;
  private static final String exclusionName = "";
  private static final String ruleGroupName = "";
  private static final String[] classNamePatterns = new String[]{
      "", ""
  };
  private static final String[] containsPatterns = new String[]{
      "", ""
  };

  public DefaultMatchRules(boolean includeRules) {
    rules = buildRules(includeRules);
  }

  public Set<BciClassFilterRule> getRules() {
    return rules;
  }

  private static Set<BciClassFilterRule> buildRules(boolean includeRules) {
    Set<BciClassFilterRule> rulesInternal = new HashSet<BciClassFilterRule>();
    // Both groups go into one HashSet, so two rules that BciClassFilterRule's equals treats as
    // equal are kept only once.
    rulesInternal.addAll(buildDefaultRules());
    if (includeRules) {
      rulesInternal.addAll(buildContainsRules());
    }
    // The unmodifiable view makes callers of getRules get an UnsupportedOperationException if they
    // try to add or remove rules.
    return Collections.unmodifiableSet(rulesInternal);
  }

  private static Set<BciClassFilterRule> buildContainsRules() {
    Set<BciClassFilterRule> rulesInternal = new HashSet<BciClassFilterRule>();
    StringMatcher matcher;
    BciClassFilterRule rule;
    for (String containsPattern : containsPatterns) {
      matcher = new StringMatcher(StringMatchBootType.CONTAINS, containsPattern);
      rule = new BciClassFilterRule(matcher);
      rulesInternal.add(rule);
    }
    return rulesInternal;
  }

  private static Set<BciClassFilterRule> buildDefaultRules() {
    Set<BciClassFilterRule> rulesInternal = new HashSet<BciClassFilterRule>();
    // Index 1 is added before index 0, but the order has no effect on the result because a HashSet
    // keeps no insertion order.
    StringMatcher matcher = new StringMatcher(StringMatchBootType.CONTAINS, classNamePatterns[1]);
    BciClassFilterRule rule = new BciClassFilterRule(matcher);
    rulesInternal.add(rule);
    matcher = new StringMatcher(StringMatchBootType.CONTAINS, classNamePatterns[0]);
    rule = new BciClassFilterRule(matcher);
    rulesInternal.add(rule);
    return rulesInternal;
  }
}
