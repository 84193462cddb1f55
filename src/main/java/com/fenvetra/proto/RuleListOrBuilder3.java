/*
 * Read view that adds no accessors of its own to MessageOrBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleListOrBuilder3 extends MessageOrBuilder {
}
