package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by SequenceMarker and its builder. The nesting messages use it only as the
 * type of their getXxxOrBuilder accessors; no field of the marker is read by name.
 */
public interface ApplicationInfoOrBuilder extends MessageOrBuilder {
}
