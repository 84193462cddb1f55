/*
 * Reads RuleBinding2 messages: the stream and registry go to the RuleBinding2 constructor that the
 * null ConstructorMarker2 cast selects, and the result is returned unchecked.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleBinding2Parser extends AbstractParser<RuleBinding2> {
  public RuleBinding2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleBinding2(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
