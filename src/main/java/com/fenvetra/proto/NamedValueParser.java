/*
 * Protobuf parser for NamedValue: each call builds one message from the stream, and the cast null
 * only selects the AccessMarker constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class NamedValueParser extends AbstractParser<NamedValue> {
  public NamedValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new NamedValue(input, extensionRegistry, (AccessMarker) null);
  }
}
