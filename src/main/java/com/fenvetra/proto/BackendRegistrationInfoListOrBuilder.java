/*
 * Read view of the list message; it declares no accessors beyond MessageOrBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface BackendRegistrationInfoListOrBuilder extends MessageOrBuilder {
}
