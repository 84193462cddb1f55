/*
 * Parses a CodedInputStream into a new RuleDefinition3 by calling its stream constructor. The
 * typed null marker only picks that constructor overload, and required fields are not checked
 * here.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleDefinition3Parser extends AbstractParser<RuleDefinition3> {
  public RuleDefinition3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleDefinition3(input, extensionRegistry, (InternalTag) null);
  }
}
