/*
 * Declares the read view of a ProcessEntry message: a header message, a name readable as text or
 * bytes, and a timestamp, each with a presence check.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ProcessEntryOrBuilder extends MessageOrBuilder {
  boolean hasHeader();

  SequenceMarker getHeader();

  ApplicationInfoOrBuilder getHeaderOrBuilder();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasTimestamp();

  long getTimestamp();
}
