/*
 * Parses Int64Message from a protobuf stream by handing the stream to the message's own
 * constructor.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class Int64Parser extends AbstractParser<Int64Message> {
  /**
   * AbstractParser's parseFrom methods call this, then check required fields.
   */
  public Int64Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Int64Message(input, extensionRegistry, null);
  }
}
