/*
 * Parses a PairStringMessage through its package-level stream constructor. This partial path does
 * no required-field check.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PairStringParser extends AbstractParser<PairStringMessage> {
  public PairStringMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null argument only chooses the package-level constructor overload.
    return new PairStringMessage(input, extensionRegistry, null);
  }
}
