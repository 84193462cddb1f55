/*
 * Parser that turns a CodedInputStream into a RuleSet5 through its package-level stream
 * constructor, with a typed null ConstructorMarker choosing that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSetParser6 extends AbstractParser<RuleSet5> {
  public RuleSet5 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet5(input, extensionRegistry, (ConstructorMarker) null);
  }
}
