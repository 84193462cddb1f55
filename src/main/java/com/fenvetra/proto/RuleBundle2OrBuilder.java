/*
 * Read accessors for an optional RuleBundle header and an optional TimingStats body, each with a
 * presence check and an OrBuilder view.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleBundle2OrBuilder extends RulesConfigOrBuilder {
  boolean hasHeader();

  RuleBundle getHeader();

  boolean hasBody();

  RuleBundleOrBuilder getHeaderOrBuilder();

  TimingStats getBody();

  TimingStatsOrBuilder getBodyOrBuilder();
}
