/*
 * Parser that builds a RuleSet9 from a CodedInputStream through its stream constructor; the typed
 * null ConstructorMarker2 carries nothing and only selects that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSet9Parser extends AbstractParser<RuleSet9> {
  public RuleSet9 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet9(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
