/*
 * Read-only view of a push message: an optional message type, a repeated list of string tags
 * readable by index as text or bytes, and an optional long timestamp.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PushMessageOrBuilder extends MessageOrBuilder {
  boolean hasType();

  PushNotificationAPI.PushNotificationMessageType getType();

  List<String> getTagsList();

  int getTagsCount();

  String getTags(int index);

  ByteString getTagsBytes(int index);

  boolean hasTimestamp();

  long getTimestamp();
}
