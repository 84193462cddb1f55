/*
 * Parses RangeRule messages from a CodedInputStream by passing the stream and extension registry
 * to a package-level RangeRule constructor; the null ProtoAccessMarker cast picks that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RangeRuleParser extends AbstractParser<RangeRule> {
  public RangeRule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RangeRule(input, extensionRegistry, (ProtoAccessMarker) null);
  }
}
