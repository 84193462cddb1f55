/*
 * Read accessors for two optional ThresholdConfig values, first and second, each also viewable
 * through EndpointOrBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface EndpointPairOrBuilder extends MessageOrBuilder {
  boolean hasFirst();

  ThresholdConfig getFirst();

  EndpointOrBuilder getFirstOrBuilder();

  boolean hasSecond();

  ThresholdConfig getSecond();

  EndpointOrBuilder getSecondOrBuilder();
}
