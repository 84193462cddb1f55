/*
 * Protobuf parser for MonitorEntry: each call builds one message from the stream, and the cast
 * null only selects the ConstructorMarker2 constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class MonitorEntryParser extends AbstractParser<MonitorEntry> {
  public MonitorEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new MonitorEntry(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
