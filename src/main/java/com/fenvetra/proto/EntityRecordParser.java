/*
 * Parses EntityRecord from a protobuf stream by passing the stream and extension registry to
 * EntityRecord's package-level constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class EntityRecordParser extends AbstractParser<EntityRecord> {
  public EntityRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ProtoAccessTag argument picks the parsing constructor overload.
    return new EntityRecord(input, extensionRegistry, (ProtoAccessTag) null);
  }
}
