/*
 * Read view over two optional int fields, priority and limit, each with a presence check.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleDetailsOrBuilder extends MessageOrBuilder {
  boolean hasPriority();

  int getPriority();

  boolean hasLimit();

  int getLimit();
}
