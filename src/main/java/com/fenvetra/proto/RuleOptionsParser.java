/*
 * Parser that passes the stream and registry to a package-level RuleOptions2 constructor; the null
 * cast to ConfigDescriptorAssigner only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleOptionsParser extends AbstractParser<RuleOptions2> {
  public RuleOptions2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleOptions2(input, extensionRegistry, (ConfigDescriptorAssigner) null);
  }
}
