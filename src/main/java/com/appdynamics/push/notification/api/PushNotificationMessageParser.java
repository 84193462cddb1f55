/*
 * Parses a PushNotificationMessage by passing the stream and extension registry to its parsing
 * constructor, leaving required-field checks to AbstractParser's parseFrom callers.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PushNotificationMessageParser extends AbstractParser<PushNotificationMessage> {
  public PushNotificationMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new PushNotificationMessage(input, extensionRegistry, null);
  }
}
