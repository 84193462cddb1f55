/*
 * Protobuf parser for UnRegisteredBackendList; AbstractParser's parseFrom methods build on the
 * parsePartialFrom defined here.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class UnRegisteredBackendListParser extends AbstractParser<UnRegisteredBackendList> {
  public UnRegisteredBackendList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Reading is done by the message's stream constructor; the typed null only picks that
    // overload.
    return new UnRegisteredBackendList(input, extensionRegistry, (ConstructorMarker) null);
  }
}
