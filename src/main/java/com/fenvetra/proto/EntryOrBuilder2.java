/*
 * Read accessors for optional TextEnvelope settings, a rules count, enabled and verbose flags, and
 * optional name and label strings, each string also available as bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface EntryOrBuilder2 extends MessageOrBuilder {
  boolean hasSettings();

  TextEnvelope getSettings();

  RuleSettingsOrBuilder getSettingsOrBuilder();

  int getRulesCount();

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
