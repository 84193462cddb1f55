/*
 * Supplies the protobuf parser for TripleStringMessage: parsePartialFrom passes the stream and
 * registry to a TripleStringMessage constructor, which reads the message.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TripleStringParser extends AbstractParser<TripleStringMessage> {
  public TripleStringMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TripleStringMessage(input, extensionRegistry, null);
  }
}
