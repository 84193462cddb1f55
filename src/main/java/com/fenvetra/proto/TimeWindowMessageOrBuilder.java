/*
 * Read view with presence checks and long values for the start and end millis of a time window.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface TimeWindowMessageOrBuilder extends MessageOrBuilder {
  boolean hasStartMillis();

  long getStartMillis();

  boolean hasEndMillis();

  long getEndMillis();
}
