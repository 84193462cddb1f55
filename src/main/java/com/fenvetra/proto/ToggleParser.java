/*
 * Reads a ToggleMessage from a coded stream by passing the stream and extension registry to a
 * package-level ToggleMessage constructor, selected by the null AccessMarker argument.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ToggleParser extends AbstractParser<ToggleMessage> {
  public ToggleMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new ToggleMessage(input, extensionRegistry, (AccessMarker) null);
  }
}
