/*
 * Builds a TimestampedPayload straight from a coded stream; the stream and registry go to a
 * package-level constructor, picked by the null ConstructorMarker argument, which does the
 * decoding.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TimestampedPayloadParser extends AbstractParser<TimestampedPayload> {
  public TimestampedPayload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TimestampedPayload(input, extensionRegistry, (ConstructorMarker) null);
  }
}
