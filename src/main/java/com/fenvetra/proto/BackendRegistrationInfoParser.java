/*
 * Parses BackendRegistrationInfo by handing the stream and extension registry to its package-level
 * constructor; the cast null AccessMarker selects that overload, and errors propagate unchanged.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class BackendRegistrationInfoParser extends AbstractParser<BackendRegistrationInfo> {
  public BackendRegistrationInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new BackendRegistrationInfo(input, extensionRegistry, (AccessMarker) null);
  }
}
