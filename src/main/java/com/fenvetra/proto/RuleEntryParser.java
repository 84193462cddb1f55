/*
 * Parser that passes the stream and registry to a package-level RuleEntry constructor; the null
 * cast to ConstructorMarker2 only picks that constructor overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RuleEntryParser extends AbstractParser<RuleEntry> {
  public RuleEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RuleEntry(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
