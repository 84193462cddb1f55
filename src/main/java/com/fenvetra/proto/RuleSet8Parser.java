/*
 * Parser that turns a CodedInputStream into a RuleSet8 via its stream constructor, passing a typed
 * null ConstructorMarker2 that only selects that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSet8Parser extends AbstractParser<RuleSet8> {
  public RuleSet8 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet8(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
