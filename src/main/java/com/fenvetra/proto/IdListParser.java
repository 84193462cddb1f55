/*
 * Protobuf parser for IdListMessage2. parsePartialFrom hands the input stream and extension
 * registry to the message's package-level stream constructor, passing a null AccessMarker, and
 * returns it.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class IdListParser extends AbstractParser<IdListMessage2> {
  public IdListMessage2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new IdListMessage2(input, extensionRegistry, (AccessMarker) null);
  }
}
