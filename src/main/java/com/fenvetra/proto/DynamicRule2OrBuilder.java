/*
 * Read accessors for a SequenceMarker source, a label string, an AgentRecord rule, a RuleSet10
 * filter, a TransactionRule schedule and an enabled flag. Each sub-message also has an OrBuilder
 * view under its own interface type.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DynamicRule2OrBuilder extends ConfigMessageOrBuilder {
  boolean hasSource();

  SequenceMarker getSource();

  ApplicationInfoOrBuilder getSourceOrBuilder();

  boolean hasLabel();

  java.lang.String getLabel();

  ByteString getLabelBytes();

  boolean hasRule();

  AgentRecord getRule();

  RuleInfoOrBuilder getRuleOrBuilder();

  boolean hasFilter();

  RuleSet10 getFilter();

  DetailSettingsOrBuilder getFilterOrBuilder();

  boolean hasSchedule();

  TransactionRule getSchedule();

  ScheduleSpecOrBuilder getScheduleOrBuilder();

  boolean hasEnabled();

  boolean getEnabled();
}
