/*
 * Parses a CodedInputStream into a new RuleDescriptor2 by calling its stream constructor. The
 * typed null argument only picks that constructor overload, and required fields are not checked
 * here.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleDescriptor2Parser extends AbstractParser<RuleDescriptor2> {
  public RuleDescriptor2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleDescriptor2(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
