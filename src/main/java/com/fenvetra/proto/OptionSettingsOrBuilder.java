/*
 * Read view of one optional 64-bit timestamp: a presence check and the value.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface OptionSettingsOrBuilder extends MessageOrBuilder {
  boolean hasTimestamp();

  long getTimestamp();
}
