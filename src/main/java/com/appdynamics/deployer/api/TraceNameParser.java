/*
 * Supplies the protobuf parser for TraceName: parsePartialFrom passes the stream and registry to a
 * TraceName constructor, which reads the fields.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TraceNameParser extends AbstractParser<TraceName> {
  public TraceName parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TraceName(input, extensionRegistry, null);
  }
}
