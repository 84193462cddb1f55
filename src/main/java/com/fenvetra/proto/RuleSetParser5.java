/*
 * Parser that builds a RuleSet7 from a CodedInputStream by calling its stream constructor; the
 * typed null AccessMarker only selects which overload runs.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSetParser5 extends AbstractParser<RuleSet7> {
  public RuleSet7 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet7(input, extensionRegistry, (AccessMarker) null);
  }
}
