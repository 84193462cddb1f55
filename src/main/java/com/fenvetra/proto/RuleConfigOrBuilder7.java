/*
 * Read accessors for an optional RuleSet11 rule with a RuleDetailsOrBuilder view, an optional
 * enabled flag, an optional ByteString payload and an optional int priority.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleConfigOrBuilder7 extends MessageOrBuilder {
  boolean hasRule();

  RuleSet11 getRule();

  RuleDetailsOrBuilder getRuleOrBuilder();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasPayload();

  ByteString getPayload();

  boolean hasPriority();

  int getPriority();
}
