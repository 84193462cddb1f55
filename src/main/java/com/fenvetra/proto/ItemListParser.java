/*
 * Protobuf parser for ItemList. parsePartialFrom reads one message from the stream and leaves the
 * required-field check to AbstractParser's public parse methods.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ItemListParser extends AbstractParser<ItemList> {
  public ItemList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new ItemList(input, extensionRegistry, (ConstructorMarker) null);
  }
}
