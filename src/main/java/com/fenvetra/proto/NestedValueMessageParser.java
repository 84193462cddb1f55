/*
 * Protobuf parser for NestedValueMessage: each call reads one message from the stream through its
 * constructor, and the cast null only selects the ConstructorMarker overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class NestedValueMessageParser extends AbstractParser<NestedValueMessage> {
  public NestedValueMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new NestedValueMessage(input, extensionRegistry, (ConstructorMarker) null);
  }
}
