/*
 * Parses Sample messages from a coded protobuf stream by passing the stream and extension registry
 * to Sample's stream constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SampleParser extends AbstractParser<Sample> {
  public Sample parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The typed null only selects this constructor overload, and no required-field check happens
    // here.
    return new Sample(input, extensionRegistry, (BuilderAccessTag) null);
  }
}
