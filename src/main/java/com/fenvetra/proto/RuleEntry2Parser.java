/*
 * Parser that passes the stream and registry to a package-level RuleEntry2 constructor; the null
 * cast to AccessMarker only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleEntry2Parser extends AbstractParser<RuleEntry2> {
  public RuleEntry2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleEntry2(input, extensionRegistry, (AccessMarker) null);
  }
}
