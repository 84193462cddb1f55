/*
 * Protobuf parser for ItemBatch. AbstractParser's parse methods delegate to parsePartialFrom,
 * which reads one message from the stream and leaves the required-field check to those callers.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ItemBatchParser extends AbstractParser<ItemBatch> {
  public ItemBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null marker argument only selects the constructor that reads from a stream.
    return new ItemBatch(input, extensionRegistry, (ConstructorMarker) null);
  }
}
