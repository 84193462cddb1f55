/*
 * Parses MonitorConfigMessage from a protobuf stream by passing the stream and extension registry
 * to its constructor. AbstractParser builds its byte, stream and checked-parse methods on this one
 * method.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class MonitorConfigMessageParser extends AbstractParser<MonitorConfigMessage> {
  public MonitorConfigMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The cast null only selects the constructor overload whose third parameter is AccessTag.
    return new MonitorConfigMessage(input, extensionRegistry, (AccessTag) null);
  }
}
