/*
 * Parser that builds a Rule from a protobuf input stream by calling Rule's stream constructor; the
 * null AccessMarker carries no value and only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleParser extends AbstractParser<Rule> {
  public Rule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Rule(input, extensionRegistry, (AccessMarker) null);
  }
}
