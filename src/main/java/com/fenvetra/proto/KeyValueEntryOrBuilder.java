/*
 * Read accessors shared by KeyValueEntry and its builder: a presence check plus String and UTF-8
 * byte views for each of key and value.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface KeyValueEntryOrBuilder extends MessageOrBuilder {
  boolean hasKey();

  String getKey();

  ByteString getKeyBytes();

  boolean hasValue();

  String getValue();

  ByteString getValueBytes();
}
