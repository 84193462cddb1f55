package com.appdynamics.rest.api;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by ItemMessage and ItemBuilder; no field of it is read by name.
 */
public interface ItemOrBuilder extends MessageOrBuilder {
}
