/*
 * Parser that reads RuleSetMessage values by handing the stream and extension registry to their
 * stream constructor; the typed null ConstructorMarker only chooses that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSetParser4 extends AbstractParser<RuleSetMessage> {
  public RuleSetMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSetMessage(input, extensionRegistry, (ConstructorMarker) null);
  }
}
