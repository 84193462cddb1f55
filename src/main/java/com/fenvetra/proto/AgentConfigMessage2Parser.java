/*
 * Protobuf parser for AgentConfigMessage2; AbstractParser builds its parseFrom methods on
 * parsePartialFrom.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AgentConfigMessage2Parser extends AbstractParser<AgentConfigMessage2> {
  public AgentConfigMessage2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ConstructorTag only selects the message constructor that reads from the stream.
    return new AgentConfigMessage2(input, extensionRegistry, (ConstructorTag) null);
  }
}
