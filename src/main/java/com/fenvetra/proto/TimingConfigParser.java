/*
 * Decodes a TimingConfig from a coded stream by calling the package-level TimingConfig constructor
 * that takes the stream, the extension registry and a BuilderAccessTag, here passed as null.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TimingConfigParser extends AbstractParser<TimingConfig> {
  public TimingConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TimingConfig(input, extensionRegistry, (BuilderAccessTag) null);
  }
}
