/*
 * Reads a TimeRange from a coded stream by passing the stream and extension registry to a
 * package-level TimeRange constructor; the null AccessMarker argument selects that constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TimeRangeParser extends AbstractParser<TimeRange> {
  public TimeRange parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TimeRange(input, extensionRegistry, (AccessMarker) null);
  }
}
