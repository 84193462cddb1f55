package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface EntryOrBuilder2 extends MessageOrBuilder {
  boolean hasSettings();

  TextEnvelope getSettings();

  RuleSettingsOrBuilder getSettingsOrBuilder();

  List<MonitorEntry> getRulesList();

  List<? extends MonitorEntryOrBuilder> getRulesOrBuilderList();

  int getRulesCount();

  MonitorEntry getRules(int index);

  MonitorEntryOrBuilder getRulesOrBuilder(int index);

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasVerbose();

  boolean getVerbose();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();
}
