/*
 * Protobuf parser for EventRecord2. parsePartialFrom hands the input stream and extension registry
 * to EventRecord2's package-level stream constructor, passes null for its ConstructorMarker2
 * argument, and returns the result.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class EventRecordParser extends AbstractParser<EventRecord2> {
  public EventRecord2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new EventRecord2(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
