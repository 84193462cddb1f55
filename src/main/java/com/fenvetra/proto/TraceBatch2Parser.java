/*
 * Reads a TraceBatch2 from a coded stream by handing the stream and extension registry to a
 * package-level TraceBatch2 constructor, selected by the null AccessorTag argument.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TraceBatch2Parser extends AbstractParser<TraceBatch2> {
  public TraceBatch2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TraceBatch2(input, extensionRegistry, (AccessorTag) null);
  }
}
