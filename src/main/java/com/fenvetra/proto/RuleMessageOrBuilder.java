package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of RuleMessage3 and its builder, and the base of ItemOrBuilder2. The implementors name
 * their fields differently, so no accessor is shared through it.
 */
public interface RuleMessageOrBuilder extends MessageOrBuilder {
}
