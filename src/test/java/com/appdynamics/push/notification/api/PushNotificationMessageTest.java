/*
 * Round-trip and truncation tests for a push notification message. Values set through one accessor
 * name are read back through another: title as message, body as target, attributes as entries.
 */
package com.appdynamics.push.notification.api;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;

import org.junit.Test;

public class PushNotificationMessageTest {

  private static PushNotificationMessage message() {
    return PushNotificationMessage.newBuilder()
        .setType(PushNotificationAPI.PushNotificationMessageType.REGISTRATION_MESSAGE)
        .setTitle("title")
        .setBody("body")
        .addTags("tag")
        .addAttributes(DeviceIdentity.newBuilder().setFirstValue("key").setSecondValue("value").build())
        .setTimestamp(9L)
        .build();
  }

  @Test
  public void notificationSurvivesBytes() throws Exception {
    // Every field set in message() is checked after a full serialize and parse.
    PushNotificationMessage parsed = PushNotificationMessage.parseFrom(message().toByteArray());

    assertEquals(PushNotificationAPI.PushNotificationMessageType.REGISTRATION_MESSAGE, parsed.getType());
    assertEquals("title", parsed.getMessage());
    assertEquals("body", parsed.getTarget());
    assertEquals("tag", parsed.getTags(0));
    assertEquals("key", parsed.getEntries(0).getFirstValue());
    assertEquals("value", parsed.getEntries(0).getSecondValue());
    assertEquals(9L, parsed.getTimestamp());
  }

  @Test(expected = InvalidProtocolBufferException.class)
  public void truncatedBytesAreRejected() throws Exception {
    byte[] bytes = message().toByteArray();
    // One byte short leaves the last field cut off, so parseFrom must throw rather than return a
    // partial message.
    PushNotificationMessage.parseFrom(Arrays.copyOf(bytes, bytes.length - 1));
  }
}
