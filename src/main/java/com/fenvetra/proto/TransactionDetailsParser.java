/*
 * Reads a TransactionDetails from a coded stream; the stream and extension registry go to a
 * package-level TransactionDetails constructor, chosen by the null ConstructorMarker2 argument.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TransactionDetailsParser extends AbstractParser<TransactionDetails> {
  public TransactionDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new TransactionDetails(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
