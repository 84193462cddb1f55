/*
 * Read view over two optional string fields, name and value, each readable as a String or as a
 * ByteString.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleInfoOrBuilder extends MessageOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasValue();

  String getValue();

  ByteString getValueBytes();
}
