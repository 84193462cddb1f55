/*
 * Parses PollSettings messages by passing the coded stream and the extension registry to the
 * message's package-level parsing constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PollSettingsMessageParser extends AbstractParser<PollSettings> {
  public PollSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ConstructorMarker only selects the parsing overload, and parse errors from the
    // constructor propagate unchanged.
    return new PollSettings(input, extensionRegistry, (ConstructorMarker) null);
  }
}
