/*
 * Parser that passes the stream and registry to a package-level RuleList2 constructor; the null
 * cast to RuleBodyBuilder1 only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleListParser extends AbstractParser<RuleList2> {
  public RuleList2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleList2(input, extensionRegistry, (RuleBodyBuilder1) null);
  }
}
