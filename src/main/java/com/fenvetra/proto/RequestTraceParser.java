/*
 * Reads RequestTrace messages by handing the coded stream and extension registry to the
 * RequestTrace constructor that the null ConstructorMarker cast selects, without an initialization
 * check.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RequestTraceParser extends AbstractParser<RequestTrace> {
  public RequestTrace parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RequestTrace(input, extensionRegistry, (ConstructorMarker) null);
  }
}
