/*
 * Read accessors for an optional name, as a String or as raw bytes, and an optional enabled flag.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleDescriptorOrBuilder2 extends MessageOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasEnabled();

  boolean getEnabled();
}
