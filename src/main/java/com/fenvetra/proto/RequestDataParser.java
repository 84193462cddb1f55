/*
 * Turns a CodedInputStream into a RequestData message by calling the package-level RequestData
 * constructor selected through the null ConstructorMarker2 cast; no initialization check happens
 * here.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RequestDataParser extends AbstractParser<RequestData> {
  public RequestData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RequestData(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
