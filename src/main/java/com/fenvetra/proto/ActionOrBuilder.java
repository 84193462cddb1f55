/*
 * Read access to a timestamp and whether it was set.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ActionOrBuilder extends MessageOrBuilder {
  boolean hasTimestamp();

  long getTimestamp();
}
