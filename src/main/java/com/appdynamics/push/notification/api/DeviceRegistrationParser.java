/*
 * Parses a DeviceRegistration by passing the stream and extension registry to its parsing
 * constructor. Required fields are checked by AbstractParser's parseFrom callers, not here.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class DeviceRegistrationParser extends AbstractParser<DeviceRegistration> {
  public DeviceRegistration parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DeviceRegistration(input, extensionRegistry, null);
  }
}
