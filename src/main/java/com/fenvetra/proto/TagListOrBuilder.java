/*
 * Read view of one optional timestamp, with a presence check.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface TagListOrBuilder extends MessageOrBuilder {
  boolean hasTimestamp();

  long getTimestamp();
}
