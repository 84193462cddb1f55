/*
 * Read view implemented by TraceOptionsBuilder, giving presence and value for enabled, level and
 * verbose.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface TraceOptionsOrBuilder extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();

  boolean hasLevel();

  int getLevel();

  boolean hasVerbose();

  boolean getVerbose();
}
