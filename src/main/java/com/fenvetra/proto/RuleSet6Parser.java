/*
 * Parser that builds a RuleSet6 from a CodedInputStream by calling its stream constructor; the
 * null cast to RuleBodyBuilder1 only selects that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSet6Parser extends AbstractParser<RuleSet6> {
  public RuleSet6 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet6(input, extensionRegistry, (RuleBodyBuilder1) null);
  }
}
