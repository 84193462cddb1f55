/*
 * Protobuf parser for FlagSettingsMessage. parsePartialFrom passes the input stream and extension
 * registry to the message's package-level stream constructor, with a null ConstructorMarker, and
 * returns the new message.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class FlagSettingsMessageParser extends AbstractParser<FlagSettingsMessage> {
  public FlagSettingsMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new FlagSettingsMessage(input, extensionRegistry, (ConstructorMarker) null);
  }
}
