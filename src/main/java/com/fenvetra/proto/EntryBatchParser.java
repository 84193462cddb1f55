/*
 * Parses EntryBatch from a protobuf stream by passing the stream and extension registry to
 * EntryBatch's package-level constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class EntryBatchParser extends AbstractParser<EntryBatch> {
  public EntryBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ConstructorMarker argument picks the parsing constructor overload.
    return new EntryBatch(input, extensionRegistry, (ConstructorMarker) null);
  }
}
