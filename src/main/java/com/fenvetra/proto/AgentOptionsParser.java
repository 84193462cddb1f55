/*
 * Parses AgentOptions from a coded stream by handing the stream and extension registry to the
 * message's package-level constructor; the cast null AccessMarker picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AgentOptionsParser extends AbstractParser<AgentOptions> {
  public AgentOptions parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new AgentOptions(input, extensionRegistry, (AccessMarker) null);
  }
}
