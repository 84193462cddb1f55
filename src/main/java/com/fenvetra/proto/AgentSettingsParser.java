/*
 * Parses AgentSettings by passing the stream and extension registry to its package-level
 * constructor; the cast null ConstructorMarker picks that overload, and parse errors propagate
 * unchanged.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AgentSettingsParser extends AbstractParser<AgentSettings> {
  public AgentSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new AgentSettings(input, extensionRegistry, (ConstructorMarker) null);
  }
}
