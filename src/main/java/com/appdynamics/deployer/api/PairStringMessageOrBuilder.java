/*
 * Read view over a message or builder with two optional strings, each readable as a String or as
 * raw bytes.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PairStringMessageOrBuilder extends MessageOrBuilder {
  boolean hasFirstValue();

  String getFirstValue();

  ByteString getFirstValueBytes();

  boolean hasSecondValue();

  String getSecondValue();

  ByteString getSecondValueBytes();
}
