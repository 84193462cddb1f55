/*
 * Read-only view of the five registration fields, shared by message and builder. Four string
 * fields, each readable as text or UTF-8 bytes, plus a platform enum, each with a presence check.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DeviceRegistrationOrBuilder extends MessageOrBuilder {
  boolean hasFirstValue();

  String getFirstValue();

  ByteString getFirstValueBytes();

  boolean hasSecondValue();

  String getSecondValue();

  ByteString getSecondValueBytes();

  boolean hasPlatform();

  PushNotificationAPI.MobileDevicePlatform getPlatform();

  boolean hasFourthValue();

  String getFourthValue();

  ByteString getFourthValueBytes();

  boolean hasFifthValue();

  String getFifthValue();

  ByteString getFifthValueBytes();
}
