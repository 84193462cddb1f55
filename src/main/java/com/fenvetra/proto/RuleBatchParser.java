/*
 * Parses RuleBatch messages by handing the coded stream and extension registry to the RuleBatch
 * constructor selected through the null ConstructorMarker2 cast, without an initialization check.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleBatchParser extends AbstractParser<RuleBatch> {
  public RuleBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleBatch(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
