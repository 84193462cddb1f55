/*
 * Parses AgentSettings2 by passing the stream and extension registry to its package-level
 * constructor; the cast null AccessMarker picks that overload, and parse errors propagate
 * unchanged.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AgentSettings2Parser extends AbstractParser<AgentSettings2> {
  public AgentSettings2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new AgentSettings2(input, extensionRegistry, (AccessMarker) null);
  }
}
