/*
 * Read interface for TraceEntry values that adds nothing to MessageOrBuilder.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.MessageOrBuilder;

public interface TraceEntryOrBuilder extends MessageOrBuilder {
}
