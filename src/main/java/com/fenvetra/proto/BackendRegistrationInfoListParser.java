/*
 * Parses BackendRegistrationInfoList by handing the stream and extension registry to its
 * package-level constructor; the cast null AccessMarker selects that overload, and parse errors
 * propagate unchanged.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class BackendRegistrationInfoListParser extends AbstractParser<BackendRegistrationInfoList> {
  public BackendRegistrationInfoList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new BackendRegistrationInfoList(input, extensionRegistry, (AccessMarker) null);
  }
}
