/*
 * Protobuf parser for MonitorConfig: each call builds one message straight from the stream, and
 * the cast null only selects the ConstructorMarker2 constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class MonitorConfigParser2 extends AbstractParser<MonitorConfig> {
  public MonitorConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new MonitorConfig(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
