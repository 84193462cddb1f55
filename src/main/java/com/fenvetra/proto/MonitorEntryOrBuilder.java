/*
 * Marker interface extending MessageOrBuilder, with no accessors of its own.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface MonitorEntryOrBuilder extends MessageOrBuilder {
}
