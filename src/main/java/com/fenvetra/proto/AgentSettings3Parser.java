/*
 * Parses AgentSettings3 by passing the stream and extension registry to its package-level
 * constructor; the cast null Toast picks that overload, and parse errors propagate unchanged.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AgentSettings3Parser extends AbstractParser<AgentSettings3> {
  public AgentSettings3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new AgentSettings3(input, extensionRegistry, (Toast) null);
  }
}
