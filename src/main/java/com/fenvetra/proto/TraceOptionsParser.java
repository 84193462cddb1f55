/*
 * Reads a TraceOptions from a coded stream by passing the stream and extension registry to a
 * package-level TraceOptions constructor, picked by the null ConstructorMarker2 argument.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TraceOptionsParser extends AbstractParser<TraceOptions> {
  public TraceOptions parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TraceOptions(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
