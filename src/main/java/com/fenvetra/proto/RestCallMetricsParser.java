/*
 * Parser for RestCallMetrics; parsePartialFrom delegates reading to the RestCallMetrics
 * constructor that the null ConstructorMarker cast selects and leaves the initialization check to
 * its callers.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RestCallMetricsParser extends AbstractParser<RestCallMetrics> {
  public RestCallMetrics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RestCallMetrics(input, extensionRegistry, (ConstructorMarker) null);
  }
}
