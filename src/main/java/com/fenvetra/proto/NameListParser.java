/*
 * Protobuf parser for NameListMessage: each call reads one message from the stream through its
 * constructor, and the cast null only selects the ConstructorMarker2 overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class NameListParser extends AbstractParser<NameListMessage> {
  public NameListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new NameListMessage(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
