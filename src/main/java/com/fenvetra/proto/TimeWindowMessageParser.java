/*
 * Reads a TimeWindowMessage from a coded stream; the whole decode happens in a package-level
 * TimeWindowMessage constructor overload, which the null ConstructorMarker argument picks.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TimeWindowMessageParser extends AbstractParser<TimeWindowMessage> {
  public TimeWindowMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TimeWindowMessage(input, extensionRegistry, (ConstructorMarker) null);
  }
}
