/*
 * Parses Rule2 messages by passing the coded stream and extension registry to the Rule2
 * constructor picked by the null AccessMarker cast, with no initialization check.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class Rule2Parser extends AbstractParser<Rule2> {
  public Rule2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Rule2(input, extensionRegistry, (AccessMarker) null);
  }
}
