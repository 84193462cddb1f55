package com.appdynamics.rest.api;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by OptionsMessage and OptionsBuilder; no field of it is read by name.
 */
public interface OptionsOrBuilder extends MessageOrBuilder {
}
