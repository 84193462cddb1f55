package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of TimingStats and its builder. No field of the message is read by name.
 */
public interface TimingStatsOrBuilder extends MessageOrBuilder {
}
