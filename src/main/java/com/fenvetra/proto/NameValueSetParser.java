/*
 * Protobuf parser for TimestampedNameValueSet: each call reads one message from the stream through
 * its constructor, and the cast null only selects the ConstructorMarker overload.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class NameValueSetParser extends AbstractParser<TimestampedNameValueSet> {
  public TimestampedNameValueSet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TimestampedNameValueSet(input, extensionRegistry, (ConstructorMarker) null);
  }
}
