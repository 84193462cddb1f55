package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

/**
 * The read side of {@link LongValueMessage} that the message and its builder share.
 */
public interface LongValueMessageOrBuilder extends MessageOrBuilder {
    boolean hasValue();

    long getValue();
}
