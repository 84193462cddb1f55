/*
 * Parser that reads RuleSet10 messages by handing the CodedInputStream and extension registry to
 * RuleSet10's stream constructor, with a typed null ConstructorMarker2 picking it.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSetParser2 extends AbstractParser<RuleSet10> {
  public RuleSet10 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet10(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
