/*
 * Protobuf parser for NamedCountMessage: each call builds one message from the stream, and the
 * cast null only selects the ProtoDescriptorsAccess constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class NamedCountParser extends AbstractParser<NamedCountMessage> {
  public NamedCountMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new NamedCountMessage(input, extensionRegistry, (ProtoDescriptorsAccess) null);
  }
}
