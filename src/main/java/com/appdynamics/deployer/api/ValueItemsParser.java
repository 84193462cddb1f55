/*
 * Supplies the protobuf parser for ValueItems: parsePartialFrom passes the stream and registry to
 * a ValueItems constructor, which reads the fields.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ValueItemsParser extends AbstractParser<ValueItems> {
  public ValueItems parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new ValueItems(input, extensionRegistry, null);
  }
}
