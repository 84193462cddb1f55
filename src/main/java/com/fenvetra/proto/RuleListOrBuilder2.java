/*
 * Read view that declares nothing beyond MessageOrBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleListOrBuilder2 extends MessageOrBuilder {
}
