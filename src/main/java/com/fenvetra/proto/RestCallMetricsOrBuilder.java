/*
 * Reads RestCallMetrics start time, count, errors and duration as longs with presence checks, and
 * only presence for the three latency lists.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RestCallMetricsOrBuilder extends MessageOrBuilder {
  boolean hasStartTime();

  long getStartTime();

  boolean hasFirstLatency();

  boolean hasSecondLatency();

  boolean hasCount();

  long getCount();

  boolean hasErrors();

  long getErrors();

  boolean hasThirdLatency();

  boolean hasDuration();

  long getDuration();
}
