/*
 * Supplies the protobuf parser for TraceRecordList: parsePartialFrom passes the stream and
 * registry to a TraceRecordList constructor, which reads the message.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TraceRecordListParser extends AbstractParser<TraceRecordList> {
  public TraceRecordList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TraceRecordList(input, extensionRegistry, null);
  }
}
