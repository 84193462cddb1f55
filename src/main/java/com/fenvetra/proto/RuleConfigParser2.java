/*
 * Parses a CodedInputStream into a new RuleConfig5 by calling its stream constructor. The typed
 * null marker only picks that constructor overload, and required fields are not checked here.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleConfigParser2 extends AbstractParser<RuleConfig5> {
  public RuleConfig5 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleConfig5(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
