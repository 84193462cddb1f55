/*
 * Supplies the protobuf parser for StringListMessage: parsePartialFrom passes the stream and
 * extension registry straight to a StringListMessage constructor, which does all of the reading.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class StringListMessageParser extends AbstractParser<StringListMessage> {
  public StringListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new StringListMessage(input, extensionRegistry, null);
  }
}
