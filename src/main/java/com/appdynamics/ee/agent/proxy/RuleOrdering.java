package com.appdynamics.ee.agent.proxy;

import java.util.Comparator;

/**
 * Orders backend rules by the id of the config they came from.
 */
final class RuleOrdering {
  private static final Comparator<IdentifiedRule> BY_ID = new Comparator<IdentifiedRule>() {
    @Override
    public int compare(IdentifiedRule left, IdentifiedRule right) {
      return Long.compare(left.getId(), right.getId());
    }
  };

  private RuleOrdering() {
  }

  static Comparator<IdentifiedRule> comparator() {
    return BY_ID;
  }
}
