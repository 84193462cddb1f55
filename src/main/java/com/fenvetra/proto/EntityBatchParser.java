/*
 * Parses EntityBatch from a protobuf stream by passing the stream and extension registry to
 * EntityBatch's package-level constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class EntityBatchParser extends AbstractParser<EntityBatch> {
  public EntityBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ProtoAccessTag argument picks the parsing constructor overload.
    return new EntityBatch(input, extensionRegistry, (ProtoAccessTag) null);
  }
}
