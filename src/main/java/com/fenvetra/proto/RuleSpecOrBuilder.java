package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view that RuleSpecBuilder implements: a long count, an enabled flag and seven string
 * fields, each with a presence check; every string field also has a ByteString accessor for the
 * same value.
 */
public interface RuleSpecOrBuilder extends MessageOrBuilder {
  boolean hasCount();

  long getCount();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();

  boolean hasPattern();

  String getPattern();

  ByteString getPatternBytes();

  boolean hasOwner();

  String getOwner();

  ByteString getOwnerBytes();

  boolean hasClassName();

  String getClassName();

  ByteString getClassNameBytes();

  boolean hasMethodName();

  String getMethodName();

  ByteString getMethodNameBytes();

  boolean hasRuleId();

  String getRuleId();

  ByteString getRuleIdBytes();
}
