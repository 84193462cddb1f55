/*
 * Parses PolicyConfig messages by passing the coded stream and the extension registry straight to
 * the message's package-level parsing constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PolicyConfigParser extends AbstractParser<PolicyConfig> {
  public PolicyConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ProtoAccessTag only selects the parsing constructor overload, and any
    // InvalidProtocolBufferException it throws reaches the caller.
    return new PolicyConfig(input, extensionRegistry, (ProtoAccessTag) null);
  }
}
