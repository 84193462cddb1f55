/*
 * Parser for RuleBinding that delegates reading to the RuleBinding constructor chosen by the null
 * ConstructorMarker2 cast; AbstractParser's parseFrom methods check initialization afterwards.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleBindingParser extends AbstractParser<RuleBinding> {
  public RuleBinding parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleBinding(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
