/*
 * Parser that builds a RulesMessage from a CodedInputStream through its stream constructor; the
 * typed null RulesMessageAccess carries no data and only selects that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RulesMessageParser extends AbstractParser<RulesMessage> {
  public RulesMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RulesMessage(input, extensionRegistry, (RulesMessageAccess) null);
  }
}
