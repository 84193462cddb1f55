/*
 * Read view of seven optional settings, four int and three bool, each paired with a presence check
 * so an unset field can be told apart from one set to its default.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface AgentSettingsOrBuilder3 extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();

  boolean hasThreshold();

  int getThreshold();

  boolean hasVerbose();

  boolean getVerbose();

  boolean hasPort();

  int getPort();

  boolean hasQueueSize();

  int getQueueSize();

  boolean hasCompress();

  boolean getCompress();

  boolean hasBatchSize();

  int getBatchSize();
}
