/*
 * Protobuf parser for Header. parsePartialFrom passes the input stream and extension registry to
 * Header's package-level stream constructor, with a null ConstructorMarker2, and returns the
 * result.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class HeaderParser extends AbstractParser<Header> {
  public Header parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Header(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
