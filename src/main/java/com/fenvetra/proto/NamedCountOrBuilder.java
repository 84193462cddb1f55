/*
 * Read view of three optional fields, each with a presence check: a string name (also as UTF-8
 * bytes), a 64-bit count and a boolean active flag.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface NamedCountOrBuilder extends MessageOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasCount();

  long getCount();

  boolean hasActive();

  boolean getActive();
}
