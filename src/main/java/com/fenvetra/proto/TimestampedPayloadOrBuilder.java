/*
 * Read view of one optional long value and its presence.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface TimestampedPayloadOrBuilder extends MessageOrBuilder {
  boolean hasValue();

  long getValue();
}
