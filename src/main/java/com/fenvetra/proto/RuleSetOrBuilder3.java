/*
 * Read view with an optional long duration and an optional ToggleMessage policy.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleSetOrBuilder3 extends MessageOrBuilder {
  boolean hasDuration();

  long getDuration();

  boolean hasPolicy();

  ToggleMessage getPolicy();
}
