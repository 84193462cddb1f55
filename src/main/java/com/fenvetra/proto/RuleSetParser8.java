/*
 * Parser that builds a Criteria message from a CodedInputStream by calling Criteria's stream
 * constructor, passing a typed null AccessMarker that only picks that overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSetParser8 extends AbstractParser<Criteria> {
  public Criteria parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Criteria(input, extensionRegistry, (AccessMarker) null);
  }
}
