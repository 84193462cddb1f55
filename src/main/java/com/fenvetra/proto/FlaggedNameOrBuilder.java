/*
 * Read-only view of an optional enabled flag and an optional name, as text or UTF-8 bytes;
 * FlaggedNameBuilder implements it.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface FlaggedNameOrBuilder extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();

  boolean hasName();

  String getName();

  ByteString getNameBytes();
}
