/*
 * Message view with a single presence check for a value.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface GroupOrBuilder extends MessageOrBuilder {
  boolean hasValue();
}
