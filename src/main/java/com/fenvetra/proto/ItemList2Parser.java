/*
 * Protobuf parser for ItemList2. parsePartialFrom reads the message from the stream without the
 * required-field check that AbstractParser's public parse methods add afterwards.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ItemList2Parser extends AbstractParser<ItemList2> {
  public ItemList2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null AccessTag only picks the stream-reading constructor.
    return new ItemList2(input, extensionRegistry, (AccessTag) null);
  }
}
