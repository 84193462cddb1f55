/*
 * Parses a KeyValueEntry straight from a protobuf stream through its stream constructor.
 * Initialization checks on the result are left to the AbstractParser entry points such as
 * parseFrom.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class KeyValueEntryParser extends AbstractParser<KeyValueEntry> {
  public KeyValueEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new KeyValueEntry(input, extensionRegistry, (ProtoConstructorMarker) null);
  }
}
