/*
 * Read view of an optional enabled flag and an optional description, which is readable as text or
 * as raw bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ScheduleSpecOrBuilder extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();

  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();
}
