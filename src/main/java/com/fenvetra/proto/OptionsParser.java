/*
 * Protobuf parser for Options: each call builds one message from the stream, and the cast null
 * only selects the ConstructorMarker2 constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class OptionsParser extends AbstractParser<Options> {
  public Options parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Options(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
