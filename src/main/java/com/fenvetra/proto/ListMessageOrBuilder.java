package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by ListMessage, TargetBuilder. Their field names differ, so it holds only the accessors they all have.
 */
public interface ListMessageOrBuilder extends MessageOrBuilder {
  boolean getFlag();

  boolean hasFlag();
}
