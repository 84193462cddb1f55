package com.appdynamics.push.notification.api;

// Marks the package-level constructors that the parsers and builders call.
final class PushNotificationAccessMarker {
  private PushNotificationAccessMarker() {
  }
}
