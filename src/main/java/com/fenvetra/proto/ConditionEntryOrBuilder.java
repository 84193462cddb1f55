/*
 * Read view that exposes only whether the enabled flag is set.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ConditionEntryOrBuilder extends MessageOrBuilder {
  boolean hasEnabled();
}
