/*
 * Parses ConfigMessage from a protobuf stream by handing the stream and extension registry to
 * ConfigMessage's package-level constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ConfigMessageParser extends AbstractParser<ConfigMessage> {
  public ConfigMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ConstructorMarker argument picks the parsing constructor overload.
    return new ConfigMessage(input, extensionRegistry, (ConstructorMarker) null);
  }
}
