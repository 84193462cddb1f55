/*
 * Parser that passes the stream and registry to a package-level RuleList4 constructor; the null
 * cast to AccessMarker only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleList4Parser extends AbstractParser<RuleList4> {
  public RuleList4 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleList4(input, extensionRegistry, (AccessMarker) null);
  }
}
