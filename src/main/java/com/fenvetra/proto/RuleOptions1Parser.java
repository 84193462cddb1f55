/*
 * Parser that passes the stream and registry to a package-level RuleOptions constructor; the null
 * cast to ConstructorMarker2 only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleOptions1Parser extends AbstractParser<RuleOptions> {
  public RuleOptions parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleOptions(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
