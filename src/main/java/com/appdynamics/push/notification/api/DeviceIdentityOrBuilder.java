/*
 * Read-only view of two optional string fields, each with a presence check and readable as text or
 * as UTF-8 bytes.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DeviceIdentityOrBuilder extends MessageOrBuilder {
  boolean hasFirstValue();

  String getFirstValue();

  ByteString getFirstValueBytes();

  boolean hasSecondValue();

  String getSecondValue();

  ByteString getSecondValueBytes();
}
