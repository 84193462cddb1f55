/*
 * Protobuf parser for AgentConfigMessage; AbstractParser builds its parseFrom methods on
 * parsePartialFrom.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AgentConfigMessageParser extends AbstractParser<AgentConfigMessage> {
  public AgentConfigMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ConstructorMarker only selects the message constructor that reads from the stream.
    return new AgentConfigMessage(input, extensionRegistry, (ConstructorMarker) null);
  }
}
