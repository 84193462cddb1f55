package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by ResourceRecordBuilder, RuleBinding. Their field names differ, so it holds only the accessors they all have.
 */
public interface MatchOrBuilder extends MessageOrBuilder {
  String getName();

  ByteString getNameBytes();

  boolean hasName();
}
