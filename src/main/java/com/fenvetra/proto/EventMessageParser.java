/*
 * Protobuf parser for EventMessage. parsePartialFrom passes the input stream and extension
 * registry straight to EventMessage's package-level stream constructor, with null as the
 * ConstructorMarker argument, and returns the new message.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class EventMessageParser extends AbstractParser<EventMessage> {
  public EventMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null marker only fills the marker parameter. All the reading happens in the constructor.
    return new EventMessage(input, extensionRegistry, (ConstructorMarker) null);
  }
}
