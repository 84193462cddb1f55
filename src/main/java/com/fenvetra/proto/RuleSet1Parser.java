/*
 * Parser for RuleSet messages that hands the stream and extension registry to RuleSet's stream
 * constructor; the typed null ConstructorMarker only selects which constructor runs.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleSet1Parser extends AbstractParser<RuleSet> {
  public RuleSet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleSet(input, extensionRegistry, (ConstructorMarker) null);
  }
}
