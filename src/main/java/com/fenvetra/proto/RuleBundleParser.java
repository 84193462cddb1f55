/*
 * Parses a CodedInputStream into a new RuleBundle by calling its stream constructor. The typed
 * null marker only picks that constructor overload, and required fields are not checked here.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleBundleParser extends AbstractParser<RuleBundle> {
  public RuleBundle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleBundle(input, extensionRegistry, (ProtoConstructorMarker) null);
  }
}
