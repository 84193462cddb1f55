/*
 * Builds RegistrationRequest messages from a coded stream by delegating to the constructor that
 * the null ConstructorMarker cast selects; read errors surface as InvalidProtocolBufferException.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RegistrationRequestParser extends AbstractParser<RegistrationRequest> {
  public RegistrationRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RegistrationRequest(input, extensionRegistry, (ConstructorMarker) null);
  }
}
