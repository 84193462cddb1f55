/*
 * Parser that passes the stream and registry to a package-level RuleMessage constructor; the null
 * cast to ConfigDescriptorAssigner only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleMessageParser extends AbstractParser<RuleMessage> {
  public RuleMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleMessage(input, extensionRegistry, (ConfigDescriptorAssigner) null);
  }
}
