/*
 * Parser that passes the stream and registry to a package-level RuleMessage3 constructor; the null
 * cast to DescriptorAssigner only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleMessageParser2 extends AbstractParser<RuleMessage3> {
  public RuleMessage3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleMessage3(input, extensionRegistry, (DescriptorAssigner) null);
  }
}
