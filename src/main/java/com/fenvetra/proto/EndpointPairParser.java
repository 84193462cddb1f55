/*
 * Parses EndpointPair from a protobuf stream by handing the stream and extension registry to
 * EndpointPair's package-level constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class EndpointPairParser extends AbstractParser<EndpointPair> {
  public EndpointPair parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null ConstructorMarker2 argument picks the parsing constructor overload.
    return new EndpointPair(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
