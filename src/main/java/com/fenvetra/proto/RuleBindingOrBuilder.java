/*
 * Extends MatchOrBuilder with an optional name as text or bytes and three optional
 * RuleDetailMessage parts, source, target and extra, each also readable through a
 * BatchStatsOrBuilder view.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleBindingOrBuilder extends MatchOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasSource();

  RuleDetailMessage getSource();

  BatchStatsOrBuilder getSourceOrBuilder();

  boolean hasTarget();

  RuleDetailMessage getTarget();

  BatchStatsOrBuilder getTargetOrBuilder();

  boolean hasExtra();

  RuleDetailMessage getExtra();

  BatchStatsOrBuilder getExtraOrBuilder();
}
