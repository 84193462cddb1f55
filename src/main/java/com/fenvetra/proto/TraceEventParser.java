/*
 * Reads a TraceEvent2 from a coded stream by passing the stream and extension registry to a
 * package-level TraceEvent2 constructor, picked by the null ConstructorMarker2 argument.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TraceEventParser extends AbstractParser<TraceEvent2> {
  public TraceEvent2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TraceEvent2(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
