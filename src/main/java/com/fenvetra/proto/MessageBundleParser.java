/*
 * Parses a MessageBundle straight from a protobuf stream through its stream constructor.
 * Initialization checks on the result are left to the AbstractParser entry points such as
 * parseFrom.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class MessageBundleParser extends AbstractParser<MessageBundle> {
  public MessageBundle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new MessageBundle(input, extensionRegistry, (AccessMarker) null);
  }
}
