package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ConfigMessageOrBuilder extends MessageOrBuilder {
  boolean hasConfig();

  SequenceMarker getConfig();

  ApplicationInfoOrBuilder getConfigOrBuilder();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasLimits();

  AgentRecord getLimits();

  RuleInfoOrBuilder getLimitsOrBuilder();

  boolean hasRules();

  RuleSet10 getRules();

  DetailSettingsOrBuilder getRulesOrBuilder();

  boolean hasOptions();

  TransactionRule getOptions();

  ScheduleSpecOrBuilder getOptionsOrBuilder();

  boolean hasEnabled();
}
