package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RulesConfigOrBuilder extends MessageOrBuilder {
  boolean hasRuleSet();

  RuleBundle getRuleSet();

  RuleBundleOrBuilder getRuleSetOrBuilder();

  boolean hasRuleOptions();

  TimingStats getRuleOptions();

  TimingStatsOrBuilder getRuleOptionsOrBuilder();
}
