/*
 * Parses AgentRecord by passing the stream and extension registry to its package-level
 * constructor, with a cast null ConstructorMarker choosing that overload; parse errors propagate
 * as InvalidProtocolBufferException.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AgentRecordParser extends AbstractParser<AgentRecord> {
  public AgentRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new AgentRecord(input, extensionRegistry, (ConstructorMarker) null);
  }
}
