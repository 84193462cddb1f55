/*
 * Read view with no accessors beyond those of MessageOrBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleListOrBuilder4 extends MessageOrBuilder {
}
