/*
 * Parses CountedValue from a protobuf stream by passing the stream and extension registry to
 * CountedValue's package-level constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class CountedValueParser extends AbstractParser<CountedValue> {
  public CountedValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null AccessTag argument picks the parsing constructor overload.
    return new CountedValue(input, extensionRegistry, (AccessTag) null);
  }
}
