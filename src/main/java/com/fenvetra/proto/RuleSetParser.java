/*
 * Parser that builds a RuleSet4 from a protobuf input stream via RuleSet4's stream constructor,
 * passing a typed null AccessTag that only picks the overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSetParser extends AbstractParser<RuleSet4> {
  public RuleSet4 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet4(input, extensionRegistry, (AccessTag) null);
  }
}
