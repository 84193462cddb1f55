/*
 * Read view of an optional string description, with its presence check and UTF-8 bytes, and of an
 * optional boolean enabled flag.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface OptionsOrBuilder extends MessageOrBuilder {
  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();

  boolean hasEnabled();

  boolean getEnabled();
}
