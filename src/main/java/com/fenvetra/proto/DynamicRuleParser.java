/*
 * Parses DynamicRule from a protobuf stream through DynamicRule's package-level constructor, which
 * takes the stream and extension registry.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class DynamicRuleParser extends AbstractParser<DynamicRule> {
  public DynamicRule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ProtoAccessMarker argument picks the parsing constructor overload.
    return new DynamicRule(input, extensionRegistry, (ProtoAccessMarker) null);
  }
}
