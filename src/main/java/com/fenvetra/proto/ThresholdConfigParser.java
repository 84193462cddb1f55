/*
 * Parses ThresholdConfig messages from a coded protobuf stream by passing the stream and extension
 * registry to ThresholdConfig's stream constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ThresholdConfigParser extends AbstractParser<ThresholdConfig> {
  public ThresholdConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The typed null only selects this constructor overload, and no required-field check happens
    // here.
    return new ThresholdConfig(input, extensionRegistry, (BuilderAccessTag) null);
  }
}
