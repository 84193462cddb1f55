/*
 * Read accessors for one optional label, as a string or as its raw bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface EntityRecordOrBuilder extends MessageOrBuilder {
  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();
}
