/*
 * Parses a KeyValueList straight from a protobuf stream through its stream constructor.
 * Initialization checks on the result are left to the AbstractParser entry points such as
 * parseFrom.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class KeyValueListParser extends AbstractParser<KeyValueList> {
  public KeyValueList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new KeyValueList(input, extensionRegistry, (ProtoConstructorMarker) null);
  }
}
