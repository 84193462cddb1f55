/*
 * Reads a TraceBatch from a coded stream; the stream and extension registry go to a package-level
 * TraceBatch constructor, selected by the null ConstructorMarker2 argument.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TraceBatchParser extends AbstractParser<TraceBatch> {
  public TraceBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TraceBatch(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
