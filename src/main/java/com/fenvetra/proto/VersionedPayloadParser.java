/*
 * Protobuf parser for VersionedPayload that hands the stream and extension registry to the
 * message's reading constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class VersionedPayloadParser extends AbstractParser<VersionedPayload> {
  public VersionedPayload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Casting null to ConstructorMarker selects the parsing overload.
    return new VersionedPayload(input, extensionRegistry, (ConstructorMarker) null);
  }
}
