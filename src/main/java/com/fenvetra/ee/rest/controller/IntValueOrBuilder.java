package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

/**
 * The read side of {@link IntValue} that the message and its builder share.
 */
public interface IntValueOrBuilder extends MessageOrBuilder {
    boolean hasValue();

    int getValue();
}
