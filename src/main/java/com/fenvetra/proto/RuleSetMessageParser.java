/*
 * Parser whose parsePartialFrom builds a RuleSet2 by passing the stream and registry to RuleSet2's
 * stream constructor, with a typed null ConstructorMarker selecting that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSetMessageParser extends AbstractParser<RuleSet2> {
  public RuleSet2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet2(input, extensionRegistry, (ConstructorMarker) null);
  }
}
