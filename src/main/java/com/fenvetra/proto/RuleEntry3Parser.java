/*
 * Parser that passes the stream and registry to a package-level RuleEntry3 constructor; the null
 * cast to AccessTag only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleEntry3Parser extends AbstractParser<RuleEntry3> {
  public RuleEntry3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleEntry3(input, extensionRegistry, (AccessTag) null);
  }
}
