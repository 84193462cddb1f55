package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RestCallMetricsOrBuilder extends MessageOrBuilder {
  boolean hasStartTime();

  long getStartTime();

  boolean hasFirstLatency();

  ItemList getFirstLatency();

  ControllerConfigOrBuilder getFirstLatencyOrBuilder();

  boolean hasSecondLatency();

  ItemList getSecondLatency();

  ControllerConfigOrBuilder getSecondLatencyOrBuilder();

  boolean hasCount();

  long getCount();

  boolean hasErrors();

  long getErrors();

  boolean hasThirdLatency();

  ItemList getThirdLatency();

  ControllerConfigOrBuilder getThirdLatencyOrBuilder();

  boolean hasDuration();

  long getDuration();
}
