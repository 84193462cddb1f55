/*
 * Parser that builds a RuleSet3 from a protobuf input stream via its stream constructor; the typed
 * null ConstructorMarker carries no data and only picks the overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSetParser7 extends AbstractParser<RuleSet3> {
  public RuleSet3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet3(input, extensionRegistry, (ConstructorMarker) null);
  }
}
