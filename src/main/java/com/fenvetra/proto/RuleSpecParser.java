/*
 * Parser that builds a RuleSpec from a CodedInputStream by calling RuleSpec's stream constructor;
 * the typed null ConstructorMarker only selects that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSpecParser extends AbstractParser<RuleSpec> {
  public RuleSpec parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSpec(input, extensionRegistry, (ConstructorMarker) null);
  }
}
