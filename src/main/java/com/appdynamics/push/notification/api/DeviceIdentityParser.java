/*
 * Parses a DeviceIdentity by passing the coded stream and extension registry to its package-level
 * parsing constructor. AbstractParser's parseFrom methods call this and then check required fields
 * on the result.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class DeviceIdentityParser extends AbstractParser<DeviceIdentity> {
  public DeviceIdentity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DeviceIdentity(input, extensionRegistry, null);
  }
}
