/*
 * Parser for RecordBatch that hands the stream and registry to the RecordBatch constructor chosen
 * by the null ConstructorMarker cast; AbstractParser's parseFrom methods add the initialization
 * check afterwards.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RecordBatchParser extends AbstractParser<RecordBatch> {
  public RecordBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new RecordBatch(input, extensionRegistry, (ConstructorMarker) null);
  }
}
