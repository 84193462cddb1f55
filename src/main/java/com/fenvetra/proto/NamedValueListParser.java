/*
 * Protobuf parser for NamedValueList: each call reads one message from the stream through its
 * constructor, and the cast null only selects the AccessTag overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class NamedValueListParser extends AbstractParser<NamedValueList> {
  public NamedValueList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new NamedValueList(input, extensionRegistry, (AccessTag) null);
  }
}
