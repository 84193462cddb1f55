/*
 * Parses ProfileMessage instances by passing the coded stream and the extension registry to the
 * message's package-level parsing constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ProfileMessageParser extends AbstractParser<ProfileMessage> {
  public ProfileMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ConstructorMarker2 only selects the parsing overload, and parse errors propagate to
    // the caller unchanged.
    return new ProfileMessage(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
