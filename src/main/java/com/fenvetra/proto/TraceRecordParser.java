/*
 * Reads a TraceRecord from a coded stream by passing the stream and extension registry to a
 * package-level TraceRecord constructor, picked by the null ConstructorMarker2 argument.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TraceRecordParser extends AbstractParser<TraceRecord> {
  public TraceRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TraceRecord(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
