/*
 * Parses a DeploymentPlanBatch by passing the stream to the message's package-level stream
 * constructor. No required-field check happens here; AbstractParser's non-partial parse methods
 * add that check.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class DeploymentPlanBatchParser extends AbstractParser<DeploymentPlanBatch> {
  public DeploymentPlanBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null third argument only selects the package-level overload.
    return new DeploymentPlanBatch(input, extensionRegistry, null);
  }
}
