/*
 * Read view over one optional bytes field, payload, with its presence check.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleOrBuilder3 extends MessageOrBuilder {
  boolean hasPayload();

  ByteString getPayload();
}
