/*
 * Parses DynamicRule2 from a protobuf stream by passing the stream and extension registry to
 * DynamicRule2's package-level constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class DynamicRule2Parser extends AbstractParser<DynamicRule2> {
  public DynamicRule2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null AccessMarker argument picks the parsing constructor overload.
    return new DynamicRule2(input, extensionRegistry, (AccessMarker) null);
  }
}
