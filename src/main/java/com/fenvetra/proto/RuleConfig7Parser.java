/*
 * Parses a CodedInputStream into a new RuleConfig7 by calling its stream constructor. The typed
 * null marker only picks that constructor overload, and required fields are not checked here.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleConfig7Parser extends AbstractParser<RuleConfig7> {
  public RuleConfig7 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleConfig7(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
