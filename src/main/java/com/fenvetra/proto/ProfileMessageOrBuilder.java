/*
 * Declares the accessor view of ProfileMessage, which adds nothing to MessageOrBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ProfileMessageOrBuilder extends MessageOrBuilder {
}
