package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by RuleMessage2 and its builder. No field of it is read by name.
 */
public interface RuleMessageOrBuilder2 extends MessageOrBuilder {
}
