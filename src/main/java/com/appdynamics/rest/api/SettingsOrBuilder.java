package com.appdynamics.rest.api;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by SettingsMessage and SettingsBuilder; no field of it is read by name.
 */
public interface SettingsOrBuilder extends MessageOrBuilder {
}
