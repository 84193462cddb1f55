/*
 * Parses a DeploymentPlan through its package-level stream constructor. Required fields are not
 * checked on this partial path; AbstractParser's full parse methods check them.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class DeploymentPlanParser extends AbstractParser<DeploymentPlan> {
  public DeploymentPlan parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DeploymentPlan(input, extensionRegistry, null);
  }
}
