/*
 * Read accessors that RuleDescriptorBuilder implements: three optional text fields, each readable
 * as a String or as raw bytes, plus an optional int priority.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleDescriptorOrBuilder extends MessageOrBuilder {
  boolean hasRuleName();

  String getRuleName();

  ByteString getRuleNameBytes();

  boolean hasPattern();

  String getPattern();

  ByteString getPatternBytes();

  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();

  boolean hasPriority();

  int getPriority();
}
