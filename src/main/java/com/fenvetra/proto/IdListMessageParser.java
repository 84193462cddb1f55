/*
 * Protobuf parser for IdListMessage. parsePartialFrom hands the input stream and extension
 * registry to the message's package-level stream constructor, passing a null ConstructorMarker,
 * and returns it.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class IdListMessageParser extends AbstractParser<IdListMessage> {
  public IdListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new IdListMessage(input, extensionRegistry, (ConstructorMarker) null);
  }
}
