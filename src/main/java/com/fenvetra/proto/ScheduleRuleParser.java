/*
 * Parses ScheduleRule messages from a coded protobuf stream by passing the stream and extension
 * registry to ScheduleRule's stream constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ScheduleRuleParser extends AbstractParser<ScheduleRule> {
  public ScheduleRule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The typed null only selects this constructor overload, and no required-field check happens
    // here.
    return new ScheduleRule(input, extensionRegistry, (ProtoAccessMarker) null);
  }
}
