/*
 * Parser that builds a RuleList3 by passing the stream and extension registry straight to its
 * two-argument constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleListParser2 extends AbstractParser<RuleList3> {
  public RuleList3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleList3(input, extensionRegistry);
  }
}
