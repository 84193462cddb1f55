/*
 * Reads a TraceBatch3 from a coded stream by handing the stream and extension registry to a
 * package-level TraceBatch3 constructor, selected by the null ConstructorMarker2 argument.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TraceBatch3Parser extends AbstractParser<TraceBatch3> {
  public TraceBatch3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TraceBatch3(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
