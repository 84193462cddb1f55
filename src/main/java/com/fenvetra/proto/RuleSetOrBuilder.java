/*
 * Read view of a message holding one optional long timestamp.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleSetOrBuilder extends MessageOrBuilder {
  boolean hasTimestamp();

  long getTimestamp();
}
