package com.appdynamics.push.notification.api;

// Enum types of the push notification protocol.
public final class PushNotificationAPI {

  /**
   * No instances; the class only groups the two enums.
   */
  private PushNotificationAPI() {
  }

  public enum MobileDevicePlatform {
    IOS(0);

    private final int number;

    MobileDevicePlatform(int number) {
      this.number = number;
    }

    public final int getNumber() {
      return number;
    }

    /**
     * Linear scan over the constants by wire number. It returns null for a number with no
     * constant; for example, valueOf(1) is null because only 0 is defined.
     */
    public static MobileDevicePlatform valueOf(int number) {
      for (MobileDevicePlatform value : values()) {
        if (value.number == number) {
          return value;
        }
      }
      return null;
    }
  }

  public enum PushNotificationMessageType {
    REGISTRATION_MESSAGE(0);

    private final int number;

    PushNotificationMessageType(int number) {
      this.number = number;
    }

    public final int getNumber() {
      return number;
    }

    /**
     * Same lookup as the platform enum: returns REGISTRATION_MESSAGE for 0 and null for any other
     * number.
     */
    public static PushNotificationMessageType valueOf(int number) {
      for (PushNotificationMessageType value : values()) {
        if (value.number == number) {
          return value;
        }
      }
      return null;
    }
  }
}
