/*
 * Read view of three optional message fields, each with a presence check, a value getter and a
 * read-view getter.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ConditionOrBuilder2 extends MessageOrBuilder {
  boolean hasFirst();

  SequenceMarker getFirst();

  ApplicationInfoOrBuilder getFirstOrBuilder();

  boolean hasSecond();

  AgentSettings3 getSecond();

  AgentSettingsOrBuilder3 getSecondOrBuilder();

  boolean hasThird();

  MonitorConfig getThird();

  MonitorConfigOrBuilder getThirdOrBuilder();
}
