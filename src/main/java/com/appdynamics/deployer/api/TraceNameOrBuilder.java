/*
 * Read accessors shared by TraceName and its builder for the single optional value, given either
 * as text or as UTF-8 bytes.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface TraceNameOrBuilder extends MessageOrBuilder {
  boolean hasValue();

  String getValue();

  ByteString getValueBytes();
}
