/*
 * Reads an optional text value, as a String or as raw bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleActionOrBuilder2 extends MessageOrBuilder {
  boolean hasValue();

  String getValue();

  ByteString getValueBytes();
}
