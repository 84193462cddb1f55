/*
 * Protobuf parser for FlaggedNameMessage. parsePartialFrom passes the input stream and extension
 * registry to the message's package-level stream constructor, with a null CommonProtoFilesAccess
 * argument, and returns the result.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class FlaggedNameParser extends AbstractParser<FlaggedNameMessage> {
  public FlaggedNameMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new FlaggedNameMessage(input, extensionRegistry, (CommonProtoFilesAccess) null);
  }
}
