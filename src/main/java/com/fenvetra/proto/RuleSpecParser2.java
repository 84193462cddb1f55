/*
 * Parser that builds a RuleSpec2 by passing the stream and extension registry straight to
 * RuleSpec2's two-argument stream constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSpecParser2 extends AbstractParser<RuleSpec2> {
  public RuleSpec2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSpec2(input, extensionRegistry);
  }
}
