package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view that RuleWindow implements: optional start and end times, an enabled flag and a nested
 * EventRecord config.
 */
public interface RuleWindowOrBuilder extends MessageOrBuilder {
  boolean hasStartTime();

  long getStartTime();

  boolean hasEndTime();

  long getEndTime();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasConfig();

  EventRecord getConfig();

  ProcessEntryOrBuilder getConfigOrBuilder();
}
