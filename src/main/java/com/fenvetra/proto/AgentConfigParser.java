/*
 * Protobuf parser for AgentConfig; AbstractParser builds its parseFrom methods on
 * parsePartialFrom.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AgentConfigParser extends AbstractParser<AgentConfig> {
  public AgentConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ConstructorMarker2 only selects the constructor that reads from the stream.
    return new AgentConfig(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
