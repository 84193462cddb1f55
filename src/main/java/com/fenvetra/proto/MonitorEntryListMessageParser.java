/*
 * Protobuf parser for MonitorEntryListMessage: each call reads one message from the stream through
 * its constructor, and the cast null only picks the AccessTag overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class MonitorEntryListMessageParser extends AbstractParser<MonitorEntryListMessage> {
  public MonitorEntryListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new MonitorEntryListMessage(input, extensionRegistry, (AccessTag) null);
  }
}
