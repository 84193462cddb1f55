/*
 * Reads an optional long start time and whether a config is present.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RequestTraceOrBuilder extends MessageOrBuilder {
  boolean hasStartTime();

  long getStartTime();

  boolean hasConfig();
}
