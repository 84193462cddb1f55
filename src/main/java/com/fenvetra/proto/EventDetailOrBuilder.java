/*
 * Read access to an optional name string, as text or as its raw bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Has-method for presence, plus the name as a String or as a ByteString.
 */
public interface EventDetailOrBuilder extends MessageOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();
}
