package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by DynamicRule2 and its builder ConfigBuilder2. The two name their other fields
 * differently, so only the enabled flag is read through it.
 */
public interface ConfigMessageOrBuilder extends MessageOrBuilder {
  boolean hasEnabled();
}
