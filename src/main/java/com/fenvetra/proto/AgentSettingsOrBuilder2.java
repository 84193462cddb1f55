/*
 * Read view of one optional bool, verbose, with its presence check.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface AgentSettingsOrBuilder2 extends MessageOrBuilder {
  boolean hasVerbose();

  boolean getVerbose();
}
