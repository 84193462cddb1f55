/*
 * Parses a SequenceRecord by passing the stream to the record's package-level constructor.
 * Required fields are not checked on this partial path; AbstractParser's full parse methods check
 * them.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SequenceRecordParser extends AbstractParser<SequenceRecord> {
  public SequenceRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null third argument just selects the package-level overload.
    return new SequenceRecord(input, extensionRegistry, null);
  }
}
