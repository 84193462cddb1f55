package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

/**
 * The read side of {@link FlagMessage} that the message and its builder share.
 */
public interface FlagMessageOrBuilder extends MessageOrBuilder {
    boolean hasValue();

    boolean getValue();
}
