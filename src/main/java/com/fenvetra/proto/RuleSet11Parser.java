/*
 * Parser that reads a RuleSet11 straight from a CodedInputStream through its package-level stream
 * constructor, with a typed null AccessMarker picking that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSet11Parser extends AbstractParser<RuleSet11> {
  public RuleSet11 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet11(input, extensionRegistry, (AccessMarker) null);
  }
}
