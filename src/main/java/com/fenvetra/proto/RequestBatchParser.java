/*
 * Parses RequestBatch messages: the stream and extension registry go straight to a RequestBatch
 * constructor, chosen by the null ConstructorMarker2 cast, and the result is returned unchecked.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RequestBatchParser extends AbstractParser<RequestBatch> {
  public RequestBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RequestBatch(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
