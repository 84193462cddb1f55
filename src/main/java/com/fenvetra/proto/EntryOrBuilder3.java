/*
 * Read accessors for an optional start time, name, count and duration; the times are longs and the
 * count is an int.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface EntryOrBuilder3 extends MessageOrBuilder {
  boolean hasStartTime();

  long getStartTime();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasCount();

  int getCount();

  boolean hasDuration();

  long getDuration();
}
