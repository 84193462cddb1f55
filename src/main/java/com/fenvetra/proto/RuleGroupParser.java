/*
 * Parser that builds a RuleGroup by passing the stream and extension registry straight to its
 * two-argument package-level constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleGroupParser extends AbstractParser<RuleGroup> {
  public RuleGroup parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleGroup(input, extensionRegistry);
  }
}
