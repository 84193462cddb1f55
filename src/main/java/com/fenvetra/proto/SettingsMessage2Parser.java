/*
 * Parses SettingsMessage2 messages from a coded protobuf stream by passing the stream and
 * extension registry to SettingsMessage2's stream constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SettingsMessage2Parser extends AbstractParser<SettingsMessage2> {
  public SettingsMessage2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The typed null only selects this constructor overload, and no required-field check happens
    // here.
    return new SettingsMessage2(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
