/*
 * Read access to the timestamp, its presence and whether a filter is set.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface AgentConfigMessageOrBuilder extends MessageOrBuilder {
  boolean hasTimestamp();

  long getTimestamp();

  boolean hasFilter();
}
