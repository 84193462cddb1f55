/*
 * Read view over four optional fields, each with a presence check: a long timestamp, a string
 * name, an int priority and a long duration.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleOrBuilder2 extends MessageOrBuilder {
  boolean hasTimestamp();

  long getTimestamp();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasPriority();

  int getPriority();

  boolean hasDuration();

  long getDuration();
}
