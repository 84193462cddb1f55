package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ItemOrBuilder2 extends MessageOrBuilder {
  boolean hasThresholds();

  SequenceMarker getThresholds();

  ApplicationInfoOrBuilder getThresholdsOrBuilder();

  boolean hasFilters();

  RuleSet10 getFilters();

  DetailSettingsOrBuilder getFiltersOrBuilder();

  boolean hasPriority();

  int getPriority();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasMaxCount();

  int getMaxCount();
}
